package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_USE_EXTERNAL_CERT_STORE_POLICY"
 */

public interface TLS_USE_EXTERNAL_CERT_STORE_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 64: 1230266246 − 1230266182 = 64, apart from the 0–5 run.
	 */
	int value = 1230266246;
}
