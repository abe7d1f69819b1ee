/*
 * Holds one int constant, 214, as VARIABLE_SET_IN_CONFIG.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface VARIABLE_SET_IN_CONFIG
{
    /** constant VARIABLE_SET_IN_CONFIG */
    public static final int value = (int)214L;
}
