/*
 * Defines one int constant, value, nine above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_TLS_TRUSTED_CA_LIST_POLICY
{

    public static final int value = 1230266258;
}
