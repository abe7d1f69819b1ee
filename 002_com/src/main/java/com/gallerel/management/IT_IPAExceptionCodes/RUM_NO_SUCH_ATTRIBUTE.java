package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs NoSuchAttribute exception.
 */
public interface RUM_NO_SUCH_ATTRIBUTE{
  /**
   * Implicitly public static final, so callers read RUM_NO_SUCH_ATTRIBUTE.value directly.
   */
  static final String   value = "com.gallerel.managementex.nosuchattribute";
}
