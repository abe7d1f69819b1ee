/*
 * Holds one compile-time short constant, value, equal to 118.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_UNDEF {
  final short value = (short) (118);
}
