/*
 * Holds one compile-time short constant, value, equal to 11.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_X500 {
  final short value = (short) (11);
}
