/*
 * Holds one int constant, 18, as ISF_CLIENT_SDK_EXCEPTION.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface ISF_CLIENT_SDK_EXCEPTION
{
    /** constant ISF_CLIENT_SDK_EXCEPTION */
    public static final int value = (int)18L;
}
