/*
 * Holds one compile-time short constant, value, equal to 100.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_SURNAME {
  final short value = (short) (100);
}
