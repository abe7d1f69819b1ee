package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownException exception.
 */
public interface JRUM_UNKNOWN_EXCEPTION{
  /**
   * Implicitly public static final, so callers read JRUM_UNKNOWN_EXCEPTION.value directly.
   */
  static final String   value = "com.gallerel.managementex.unknown";
}
