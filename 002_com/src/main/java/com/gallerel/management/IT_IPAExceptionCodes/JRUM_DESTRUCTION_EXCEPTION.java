package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Constants for RUM exception IDs Destruction exception.
 */
public interface JRUM_DESTRUCTION_EXCEPTION
{
    /**
     * Interface fields are implicitly public static final; read as
     * JRUM_DESTRUCTION_EXCEPTION.value.
     */
    static final String   value = "com.gallerel.managementex.destruction";
}
