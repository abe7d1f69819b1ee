package com.gallerel.corba.config_repository.domain_handler;

/**
 * Detail messages of the exceptions raised by the configuration repository domain handler.
 */
public final class ConfigRepExceptionMessages
{
    /**
     * This class holds only static messages and is never instantiated.
     */
    private ConfigRepExceptionMessages() {}

    /**
     * These fields are public and not final, so any code may replace a message at run time.
     * Readers see whatever value was assigned last.
     */
    public static String FAILED_TO_CREATE_BOOT_ORB_MSG = "Failed to create the boot ORB for the configuration repository";
    public static String BOOT_ORB_IS_NIL_MSG = "The boot ORB for the configuration repository is nil";
    public static String FAILED_TO_NARROW_CFR_REF_MSG = "Failed to narrow the configuration repository reference";
    public static String CFR_REF_IS_NIL = "The configuration repository reference is nil";
    public static String FAILED_TO_ACCESS_ROOT_POA = "Failed to access the root POA";
    public static String FAILED_TO_CREATE_POA = "Failed to create the POA";
    public static String FAILED_TO_ACTIVATE_POA = "Failed to activate the POA";
    public static String FAILED_TO_ACTIVATE_SERVANT = "Failed to activate the servant";
    public static String INVALID_RANGE = "Value is out of the valid range";
}
