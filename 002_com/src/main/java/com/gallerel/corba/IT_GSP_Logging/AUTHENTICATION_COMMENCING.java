/*
 * Holds one int constant, 208, as AUTHENTICATION_COMMENCING.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHENTICATION_COMMENCING
{
    /** constant AUTHENTICATION_COMMENCING */
    public static final int value = (int)208L;
}
