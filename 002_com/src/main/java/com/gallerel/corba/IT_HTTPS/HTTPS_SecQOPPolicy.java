/*
 * Defines one int constant, value, two above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_SecQOPPolicy
{

    public static final int value = 1230266251;
}
