/*
 * Holds one int constant, 15, as INVALID_VALUE_FOR_CONFIG_VAR.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface INVALID_VALUE_FOR_CONFIG_VAR
{
    /** constant INVALID_VALUE_FOR_CONFIG_VAR */
    public static final int value = (int)15L;
}
