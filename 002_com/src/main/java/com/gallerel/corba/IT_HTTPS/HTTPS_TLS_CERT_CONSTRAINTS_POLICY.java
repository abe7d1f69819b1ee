/*
 * Defines one int constant, value, ten above HTTPS_POLICY_BASE.
 */
package com.gallerel.corba.IT_HTTPS;

public interface HTTPS_TLS_CERT_CONSTRAINTS_POLICY
{

    public static final int value = 1230266259;
}
