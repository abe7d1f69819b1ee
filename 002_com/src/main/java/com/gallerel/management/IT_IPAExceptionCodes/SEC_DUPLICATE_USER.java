package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs DuplicateUser exception.
 */
public interface SEC_DUPLICATE_USER{
  /**
   * Implicitly public static final, so callers read SEC_DUPLICATE_USER.value directly.
   */
  static final String   value = "com.gallerel.managementex.duplicateuser";
}
