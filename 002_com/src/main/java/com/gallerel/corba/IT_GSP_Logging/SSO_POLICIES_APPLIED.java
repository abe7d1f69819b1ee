/*
 * Holds one int constant, 212, as SSO_POLICIES_APPLIED.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface SSO_POLICIES_APPLIED
{
    /** constant SSO_POLICIES_APPLIED */
    public static final int value = (int)212L;
}
