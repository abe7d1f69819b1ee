/*
 * Holds one compile-time short constant, value, equal to 160.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_X509CRL {
  final short value = (short) (160);
}
