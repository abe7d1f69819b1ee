/*
 * Holds one int constant, 205, as SECURITY_SERVICE_REFERENCE_FOUND.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SECURITY_SERVICE_REFERENCE_FOUND
{
    /** constant SECURITY_SERVICE_REFERENCE_FOUND */
    public static final int value = (int)205L;
}
