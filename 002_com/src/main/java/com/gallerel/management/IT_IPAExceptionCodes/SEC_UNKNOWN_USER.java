package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownUser exception.
 */
public interface SEC_UNKNOWN_USER{
  /**
   * Implicitly public static final, so callers read SEC_UNKNOWN_USER.value directly.
   */
  static final String   value = "com.gallerel.managementex.unknownuser";
}
