/*
 * Holds one int constant, 7, as SSO_INITIALIZATION_FAILURE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SSO_INITIALIZATION_FAILURE
{
    /** constant SSO_INITIALIZATION_FAILURE */
    public static final int value = (int)7L;
}
