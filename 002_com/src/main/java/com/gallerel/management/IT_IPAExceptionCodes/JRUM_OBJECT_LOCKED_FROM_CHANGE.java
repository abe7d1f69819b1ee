package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs ObjectLockedFromChange exception.
 */
public interface JRUM_OBJECT_LOCKED_FROM_CHANGE{
  /**
   * Implicitly public static final; the ID text differs from the interface name.
   */
  static final String value = "com.gallerel.managementex.objectislocked";
}
