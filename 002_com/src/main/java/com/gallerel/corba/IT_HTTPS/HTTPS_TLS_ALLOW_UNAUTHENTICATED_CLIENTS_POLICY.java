/*
 * Defines one int constant, value, eleven above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY
{

    public static final int value = 1230266260;
}
