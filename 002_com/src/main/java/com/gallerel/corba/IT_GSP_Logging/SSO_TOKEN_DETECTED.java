/*
 * Holds one int constant, 213, as SSO_TOKEN_DETECTED.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SSO_TOKEN_DETECTED
{
    /** constant SSO_TOKEN_DETECTED */
    public static final int value = (int)213L;
}
