/*
 * Holds one int constant, 6, as
 * SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE_ERROR.value, with no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE_ERROR
{
    /** constant SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE_ERROR */
    public static final int value = (int)6L;
}
