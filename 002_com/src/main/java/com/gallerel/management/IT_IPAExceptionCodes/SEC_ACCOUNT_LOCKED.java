package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs AccountLocked exception.
 */
public interface SEC_ACCOUNT_LOCKED{
  /**
   * Implicitly public static final, so callers read SEC_ACCOUNT_LOCKED.value directly.
   */
  static final String   value = "com.gallerel.managementex.accountlocked";
}
