package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs UnknownUserOrPassword exception.
 */
public interface SEC_UNKOWN_USER_OR_PASSWORD{
  /**
   * Implicitly public static final; the interface name is spelled UNKOWN, the ID unknown.
   */
  static final String   value = "com.gallerel.managementex.unknownuserorpassword";
}
