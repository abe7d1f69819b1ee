package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs AttributeAlreadyExists exception.
 */
public interface RUM_ATTRIBUTE_ALREADY_EXISTS{
  /**
   * Implicitly public static final, so callers read RUM_ATTRIBUTE_ALREADY_EXISTS.value directly.
   */
  static final String   value = "com.gallerel.managementex.attributealreadyexists";
}
