/*
 * Defines one int constant, value, four above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecEstablishTrustPolicy
{

    public static final int value = 1230266253;
}
