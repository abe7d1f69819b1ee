/*
 * Holds one int constant, 1, as SECURITY_SERVICE_REFERENCE_NOT_FOUND.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SECURITY_SERVICE_REFERENCE_NOT_FOUND
{
    /** constant SECURITY_SERVICE_REFERENCE_NOT_FOUND */
    public static final int value = (int)1L;
}
