/*
 * Holds one int constant, 100, as AUTHENTICATION_FAILURE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHENTICATION_FAILURE
{
    /** constant AUTHENTICATION_FAILURE */
    public static final int value = (int)100L;
}
