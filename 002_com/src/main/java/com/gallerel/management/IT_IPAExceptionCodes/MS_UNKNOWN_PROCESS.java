package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Exception ID for an unknown process.
 */
public interface MS_UNKNOWN_PROCESS {

    /**
     * Implicitly public static final, so callers read MS_UNKNOWN_PROCESS.value directly.
     */
    static final String value = "com.gallerel.managementex.unknownprocess";
}
