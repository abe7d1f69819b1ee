/*
 * Holds one int constant, 101, as AUTHORIZATION_FAILURE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHORIZATION_FAILURE
{
    /** constant AUTHORIZATION_FAILURE */
    public static final int value = (int)101L;
}
