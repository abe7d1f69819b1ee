/*
 * Holds one compile-time short constant, value, equal to 167.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_SMIMECAPABILITIES {
  final short value = (short) (167);
}
