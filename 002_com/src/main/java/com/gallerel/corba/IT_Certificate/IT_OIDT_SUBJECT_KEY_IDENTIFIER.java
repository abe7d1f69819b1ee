/*
 * Holds one compile-time short constant, value, equal to 82.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_SUBJECT_KEY_IDENTIFIER {
  final short value = (short) (82);
}
