/*
 * Holds one compile-time short constant, value, equal to 16.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_STATE_OR_PROVINCE_NAME {
  final short value = (short) (16);
}
