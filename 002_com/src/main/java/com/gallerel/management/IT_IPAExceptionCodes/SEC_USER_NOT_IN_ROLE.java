package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UserNotInRole exception.
 */
public interface SEC_USER_NOT_IN_ROLE{
  /**
   * Implicitly public static final, so callers read SEC_USER_NOT_IN_ROLE.value directly.
   */
  static final String   value = "com.gallerel.managementex.usernotinrole";
}
