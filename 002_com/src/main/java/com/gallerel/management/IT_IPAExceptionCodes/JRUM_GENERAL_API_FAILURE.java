package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs GeneralApiFailure exception.
 */
public interface JRUM_GENERAL_API_FAILURE{
  /**
   * Implicitly public static final; note the ID text differs from the interface name.
   */
  static final String value = "com.gallerel.managementex.apicallfailed";
}
