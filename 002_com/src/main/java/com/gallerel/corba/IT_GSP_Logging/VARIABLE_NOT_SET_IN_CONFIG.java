/*
 * Holds one int constant, 215, as VARIABLE_NOT_SET_IN_CONFIG.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface VARIABLE_NOT_SET_IN_CONFIG
{
    /** constant VARIABLE_NOT_SET_IN_CONFIG */
    public static final int value = (int)215L;
}
