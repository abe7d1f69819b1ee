package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs DuplicateRole exception.
 */
public interface SEC_DUPLICATE_ROLE{
  /**
   * Implicitly public static final, so callers read SEC_DUPLICATE_ROLE.value directly.
   */
  static final String   value = "com.gallerel.managementex.duplicaterole";
}
