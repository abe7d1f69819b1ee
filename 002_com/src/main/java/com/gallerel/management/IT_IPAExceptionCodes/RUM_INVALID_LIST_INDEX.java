package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InvalidListIndex exception.
 */
public interface RUM_INVALID_LIST_INDEX{
  /**
   * Implicitly public static final, so callers read RUM_INVALID_LIST_INDEX.value directly.
   */
  static final String   value = "com.gallerel.managementex.invalidlistindex";
}
