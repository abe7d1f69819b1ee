package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs TypeConversionNotSupported exception.
 */
public interface RUM_TYPE_CONVERSION_NOT_SUPPORTED{
  /**
   * Implicitly public static final; this ID alone has an extra dotted segment.
   */
  static final String   value = "com.gallerel.managementex.typeconversion.notsupported";
}
