/*
 * Defines the int constant 21, one below FAILURE_IN_ADD_PROFILE_ENDPOINTS.
 */
package com.gallerel.corba.IT_IIOP_Logging;

public interface FAILURE_IN_ADD_COMPONENTS
{

    public static final int value = 21;
}
