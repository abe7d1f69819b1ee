package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_TRUSTED_CA_LIST_POLICY"
 */

public interface TLS_TRUSTED_CA_LIST_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 3: 1230266182 + 3 = 1230266185.
	 */
	int value = 1230266185;
}
