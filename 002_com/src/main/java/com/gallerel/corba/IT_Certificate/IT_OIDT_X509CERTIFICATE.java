/*
 * Holds one compile-time short constant, value, equal to 158.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_X509CERTIFICATE {
  final short value = (short) (158);
}
