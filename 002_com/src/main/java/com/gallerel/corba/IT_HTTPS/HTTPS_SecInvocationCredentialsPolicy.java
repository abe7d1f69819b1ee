/*
 * Defines one int constant, value, five above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecInvocationCredentialsPolicy
{

    public static final int value = 1230266254;
}
