/*
 * Holds one compile-time short constant, value, equal to 85.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_SUBJECT_ALT_NAME {
  final short value = (short) (85);
}
