package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs IllegalNilValue exception.
 */
public interface JRUM_ILLEGAL_NIL_VALUE{
  /**
   * Implicitly public static final; the ID says "null" though the name says nil.
   */
  static final String   value = "com.gallerel.managementex.illegalnullvalue";
}
