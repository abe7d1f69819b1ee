package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownJMXFailure exception.
 */
public interface JRUM_UNKNOWN_JMX_FAILURE{
  /**
   * Implicitly public static final, so callers read JRUM_UNKNOWN_JMX_FAILURE.value directly.
   */
  static final String   value = "com.gallerel.managementex.unknownjmx";
}
