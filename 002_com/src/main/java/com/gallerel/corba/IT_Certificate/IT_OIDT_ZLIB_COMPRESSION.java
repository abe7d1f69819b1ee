/*
 * Holds one compile-time short constant, value, equal to 125.
 */
package com.gallerel.corba.IT_Certificate;

public interface IT_OIDT_ZLIB_COMPRESSION {
  final short value = (short) (125);
}
