/*
 * Holds one compile-time short constant, value, equal to 0.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_UNKNOWN {
  final short value = (short) (0);
}
