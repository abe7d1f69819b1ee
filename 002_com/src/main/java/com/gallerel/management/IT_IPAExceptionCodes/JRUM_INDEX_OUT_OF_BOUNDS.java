package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs IndexOutOfBounds exception.
 */
public interface JRUM_INDEX_OUT_OF_BOUNDS{
  /**
   * Implicitly public static final, so callers read JRUM_INDEX_OUT_OF_BOUNDS.value directly.
   */
  static final String   value = "com.gallerel.managementex.indexoutofbounds";
}
