package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs NotUnique exception.
 */
public interface JRUM_NOT_UNIQUE{
  /**
   * Implicitly public static final, so callers read JRUM_NOT_UNIQUE.value directly.
   */
  static final String value = "com.gallerel.managementex.notunique";
}
