package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_CERT_CONSTRAINTS_POLICY"
 */

public interface TLS_CERT_CONSTRAINTS_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 4: 1230266182 + 4 = 1230266186.
	 */
	int value = 1230266186;
}
