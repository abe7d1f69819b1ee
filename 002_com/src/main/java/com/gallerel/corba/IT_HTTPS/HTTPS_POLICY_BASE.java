/*
 * Defines one int constant, value; HTTPS_SecTargetSecureInvocation holds the same number.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_POLICY_BASE
{

    public static final int value = 1230266249;
}
