package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InvalidUser exception.
 */
public interface SEC_INVALID_USER{
  /**
   * Implicitly public static final, so callers read SEC_INVALID_USER.value directly.
   */
  static final String   value = "com.gallerel.managementex.invaliduser";
}
