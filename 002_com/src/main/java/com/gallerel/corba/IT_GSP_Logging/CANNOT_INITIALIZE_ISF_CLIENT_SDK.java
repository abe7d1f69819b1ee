/*
 * Holds one int constant, 19, as CANNOT_INITIALIZE_ISF_CLIENT_SDK.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_INITIALIZE_ISF_CLIENT_SDK
{
    /** constant CANNOT_INITIALIZE_ISF_CLIENT_SDK */
    public static final int value = (int)19L;
}
