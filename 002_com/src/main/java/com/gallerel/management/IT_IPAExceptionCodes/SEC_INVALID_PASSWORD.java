package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InvalidPassword exception.
 */
public interface SEC_INVALID_PASSWORD{
  /**
   * Implicitly public static final, so callers read SEC_INVALID_PASSWORD.value directly.
   */
  static final String   value = "com.gallerel.managementex.invalidpassword";
}
