package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs ElementNonExistent exception.
 */
public interface JRUM_ELEMENT_NONEXISTENT{
  /**
   * Implicitly public static final, so callers read JRUM_ELEMENT_NONEXISTENT.value directly.
   */
  static final String   value = "com.gallerel.managementex.elementnonexistent";
}
