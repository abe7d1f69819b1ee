package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs NewPasswordMustDiffer exception.
 */
public interface SEC_NEW_PASSWORD_MUST_DIFFER{
  /**
   * Implicitly public static final, so callers read SEC_NEW_PASSWORD_MUST_DIFFER.value directly.
   */
  static final String   value = "com.gallerel.managementex.newpasswordmustdiffer";
}
