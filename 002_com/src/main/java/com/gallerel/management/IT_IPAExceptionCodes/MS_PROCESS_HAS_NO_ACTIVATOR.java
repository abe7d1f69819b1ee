package com.gallerel.management.IT_IPAExceptionCodes;

/**
 * Exception ID for a process that has no activator.
 */
public interface MS_PROCESS_HAS_NO_ACTIVATOR {

    /**
     * Implicitly public static final, so callers read MS_PROCESS_HAS_NO_ACTIVATOR.value directly.
     */
    static final String value = "com.gallerel.managementex.processhasnoactivator";
}
