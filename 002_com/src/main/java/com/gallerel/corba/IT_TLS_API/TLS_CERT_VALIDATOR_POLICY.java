package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_CERT_VALIDATOR_POLICY"
 */

public interface TLS_CERT_VALIDATOR_POLICY
{
	/**
	 * Equal to TLS_POLICY_BASE itself, offset 0; both constants share one value.
	 */
	int value = 1230266182;
}
