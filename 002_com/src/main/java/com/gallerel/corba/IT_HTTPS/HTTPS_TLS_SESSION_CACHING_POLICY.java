/*
 * Defines one int constant, value, eight above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_TLS_SESSION_CACHING_POLICY
{

    public static final int value = 1230266257;
}
