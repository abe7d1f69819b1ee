package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs BadRootPassword exception.
 */
public interface SEC_BAD_ROOT_PASSWORD{
  /**
   * Implicitly public static final, so callers read SEC_BAD_ROOT_PASSWORD.value directly.
   */
  static final String   value = "com.gallerel.managementex.badrootpassword";
}
