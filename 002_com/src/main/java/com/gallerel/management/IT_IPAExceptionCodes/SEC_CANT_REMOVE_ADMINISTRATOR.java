package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs CantRemoveAdministrator exception.
 */
public interface SEC_CANT_REMOVE_ADMINISTRATOR{
  /**
   * Implicitly public static final, so callers read SEC_CANT_REMOVE_ADMINISTRATOR.value directly.
   */
  static final String   value = "com.gallerel.managementex.cantremoveadministrator";
}
