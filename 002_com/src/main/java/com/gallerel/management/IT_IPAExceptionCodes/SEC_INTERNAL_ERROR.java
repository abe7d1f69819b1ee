package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InternalError exception.
 */
public interface SEC_INTERNAL_ERROR{
  /**
   * Implicitly public static final, so callers read SEC_INTERNAL_ERROR.value directly.
   */
  static final String   value = "com.gallerel.managementex.internalerror";
}
