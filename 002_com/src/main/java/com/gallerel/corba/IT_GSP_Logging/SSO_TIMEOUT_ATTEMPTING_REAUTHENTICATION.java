/*
 * Holds one int constant, 201, as SSO_TIMEOUT_ATTEMPTING_REAUTHENTICATION.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SSO_TIMEOUT_ATTEMPTING_REAUTHENTICATION
{
    /** constant SSO_TIMEOUT_ATTEMPTING_REAUTHENTICATION */
    public static final int value = (int)201L;
}
