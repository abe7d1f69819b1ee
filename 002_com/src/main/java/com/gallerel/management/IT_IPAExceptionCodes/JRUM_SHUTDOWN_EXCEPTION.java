package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs Shutdown exception.
 */
public interface JRUM_SHUTDOWN_EXCEPTION
{
    /**
     * Implicitly public static final, so callers read JRUM_SHUTDOWN_EXCEPTION.value directly.
     */
    static final String   value = "com.gallerel.managementex.shutdownexception";
}
