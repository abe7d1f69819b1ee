/*
 * Holds one compile-time short constant, value, equal to 133.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_TIME_STAMP {
  final short value = (short) (133);
}
