/*
 * Holds one int constant, 8, as SSO_AUTHENTICATION_FAILURE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SSO_AUTHENTICATION_FAILURE
{
    /** constant SSO_AUTHENTICATION_FAILURE */
    public static final int value = (int)8L;
}
