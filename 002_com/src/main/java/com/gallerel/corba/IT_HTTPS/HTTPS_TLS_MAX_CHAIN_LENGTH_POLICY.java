/*
 * Defines one int constant, value, seven above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_TLS_MAX_CHAIN_LENGTH_POLICY
{

    public static final int value = 1230266256;
}
