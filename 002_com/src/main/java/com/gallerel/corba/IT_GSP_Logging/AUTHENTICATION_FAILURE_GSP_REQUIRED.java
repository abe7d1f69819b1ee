/*
 * Holds one int constant, 102, as AUTHENTICATION_FAILURE_GSP_REQUIRED.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHENTICATION_FAILURE_GSP_REQUIRED
{
    /** constant AUTHENTICATION_FAILURE_GSP_REQUIRED */
    public static final int value = (int)102L;
}
