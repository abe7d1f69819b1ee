/*
 * Holds one compile-time short constant, value, equal to 106.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_TITLE {
  final short value = (short) (106);
}
