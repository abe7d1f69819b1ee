package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InvalidState exception.
 */
public interface JRUM_INVALID_STATE{
  /**
   * Implicitly public static final, so callers read JRUM_INVALID_STATE.value directly.
   */
  static final String value = "com.gallerel.managementex.invalidstate";
}
