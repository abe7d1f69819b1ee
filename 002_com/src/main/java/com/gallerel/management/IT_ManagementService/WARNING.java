package com.gallerel.management.IT_ManagementService;

/**
 * Generated from IDL definition of constant &quot;WARNING&quot;
 */
public interface WARNING{
    /**
     * Constant from the IDL; one below UNKNOWN.
     */
    public static final short	value = 2;
}
