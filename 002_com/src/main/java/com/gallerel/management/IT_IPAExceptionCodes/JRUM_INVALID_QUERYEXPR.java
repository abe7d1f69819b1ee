package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs InvalidQueryExpr exception.
 */
public interface JRUM_INVALID_QUERYEXPR{
  /**
   * Implicitly public static final, so callers read JRUM_INVALID_QUERYEXPR.value directly.
   */
  static final String value = "com.gallerel.managementex.invalidqueryexpr";
}
