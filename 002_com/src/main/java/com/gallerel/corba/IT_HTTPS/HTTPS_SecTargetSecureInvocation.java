/*
 * Defines one int constant, value, equal to HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecTargetSecureInvocation
{

    public static final int value = 1230266249;
}
