package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownRole exception.
 */
public interface SEC_UNKNOWN_ROLE{
  /**
   * Implicitly public static final, so callers read SEC_UNKNOWN_ROLE.value directly.
   */
  static final String   value = "com.gallerel.managementex.unknownrole";
}
