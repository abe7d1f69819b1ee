/*
 * Holds one int constant, 203, as AUTHENTICATION_SUCCESSFUL.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHENTICATION_SUCCESSFUL
{
    /** constant AUTHENTICATION_SUCCESSFUL */
    public static final int value = (int)203L;
}
