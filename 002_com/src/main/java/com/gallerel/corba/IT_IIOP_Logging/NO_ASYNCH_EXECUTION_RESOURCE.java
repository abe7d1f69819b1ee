/*
 * Defines the int constant 23, one above FAILURE_IN_ADD_PROFILE_ENDPOINTS.
 */
package com.gallerel.corba.IT_IIOP_Logging;

public interface NO_ASYNCH_EXECUTION_RESOURCE
{

    public static final int value = 23;
}
