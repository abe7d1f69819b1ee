/*
 * Holds one int constant, 211, as AUTHORIZATION_SUCCESS.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHORIZATION_SUCCESS
{
    /** constant AUTHORIZATION_SUCCESS */
    public static final int value = (int)211L;
}
