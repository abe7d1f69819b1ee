/*
 * Holds one int constant, 103, as DEPRECATED_CONFIG_VAR.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface DEPRECATED_CONFIG_VAR
{
    /** constant DEPRECATED_CONFIG_VAR */
    public static final int value = (int)103L;
}
