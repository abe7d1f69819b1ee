/*
 * Defines the int constant 22, between its two neighbouring codes.
 */
package com.gallerel.corba.IT_IIOP_Logging;

public interface FAILURE_IN_ADD_PROFILE_ENDPOINTS
{

    public static final int value = 22;
}
