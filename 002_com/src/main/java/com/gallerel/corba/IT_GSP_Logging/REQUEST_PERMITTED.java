/*
 * Holds one int constant, 200, as REQUEST_PERMITTED.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface REQUEST_PERMITTED
{
    /** constant REQUEST_PERMITTED */
    public static final int value = (int)200L;
}
