/*
 * Defines one int constant, value, one above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecClientSecureInvocation
{

    public static final int value = 1230266250;
}
