package com.gallerel.management.IT_ManagementService;

/**
 * Generated from IDL definition of constant &quot;UNKNOWN&quot;
 */
public interface UNKNOWN{
    /**
     * Constant from the IDL; value 3 relative to WARNING's 2.
     */
    public static final short	value = 3;
}
