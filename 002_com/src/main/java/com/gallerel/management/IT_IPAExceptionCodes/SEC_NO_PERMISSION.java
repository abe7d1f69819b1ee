package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs NoPermission exception.
 */
public interface SEC_NO_PERMISSION{
  /**
   * Implicitly public static final, so callers read SEC_NO_PERMISSION.value directly.
   */
  static final String   value = "com.gallerel.managementex.nopermission";
}
