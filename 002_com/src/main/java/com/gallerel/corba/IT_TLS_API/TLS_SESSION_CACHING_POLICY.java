package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_SESSION_CACHING_POLICY"
 */

public interface TLS_SESSION_CACHING_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 2: 1230266182 + 2 = 1230266184.
	 */
	int value = 1230266184;
}
