/*
 * Holds one compile-time short constant, value, equal to 12.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_X509 {
  final short value = (short) (12);
}
