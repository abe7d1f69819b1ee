/*
 * Holds one int constant, 5, as CANNOT_INITIALIZE_AP_LIBRARY.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_INITIALIZE_AP_LIBRARY
{
    /** constant CANNOT_INITIALIZE_AP_LIBRARY */
    public static final int value = (int)5L;
}
