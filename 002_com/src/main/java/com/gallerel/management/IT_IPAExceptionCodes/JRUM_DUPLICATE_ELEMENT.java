package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs DuplicateElement exception.
 */
public interface JRUM_DUPLICATE_ELEMENT{
  /**
   * Implicitly public static final, so callers read JRUM_DUPLICATE_ELEMENT.value directly.
   */
  static final String   value = "com.gallerel.managementex.duplicateelement";
}
