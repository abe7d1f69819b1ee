/*
 * Holds one int constant, 216, as SERVICE_NOT_AVAILABLE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SERVICE_NOT_AVAILABLE
{
    /** constant SERVICE_NOT_AVAILABLE */
    public static final int value = (int)216L;
}
