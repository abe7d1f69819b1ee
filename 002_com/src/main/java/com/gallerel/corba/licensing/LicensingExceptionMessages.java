package com.gallerel.corba.licensing;

/**
 * Exception messages for licensing
 */
public final class LicensingExceptionMessages
{
    // Error messages
    //
    public static String LICENSE_NOT_FOUND_MSG = "The license file could not be found";
}
