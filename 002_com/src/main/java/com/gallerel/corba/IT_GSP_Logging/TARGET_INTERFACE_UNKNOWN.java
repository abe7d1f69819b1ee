/*
 * Holds one int constant, 12, as TARGET_INTERFACE_UNKNOWN.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface TARGET_INTERFACE_UNKNOWN
{
    /** constant TARGET_INTERFACE_UNKNOWN */
    public static final int value = (int)12L;
}
