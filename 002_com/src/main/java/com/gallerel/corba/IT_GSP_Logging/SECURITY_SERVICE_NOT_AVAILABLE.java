/*
 * Holds one int constant, 3, as SECURITY_SERVICE_NOT_AVAILABLE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SECURITY_SERVICE_NOT_AVAILABLE
{
    /** constant SECURITY_SERVICE_NOT_AVAILABLE */
    public static final int value = (int)3L;
}
