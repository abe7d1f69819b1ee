package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownReflectFailure exception.
 */
public interface JRUM_UNKNOWN_REFLECT_FAILURE{
  /**
   * Implicitly public static final, so callers read JRUM_UNKNOWN_REFLECT_FAILURE.value directly.
   */
  static final String   value = "com.gallerel.managementex.unknownreflection";
}
