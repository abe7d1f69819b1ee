/*
 * Holds one int constant, 202, as SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE.value,
 * with no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE
{
    /** constant SECURITY_SERVICE_REQUEST_TO_ACTION_MAPPER_NOT_AVAILABLE */
    public static final int value = (int)202L;
}
