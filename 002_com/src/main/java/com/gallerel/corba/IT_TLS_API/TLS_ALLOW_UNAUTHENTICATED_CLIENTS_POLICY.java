package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY"
 */

public interface TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 5: 1230266182 + 5 = 1230266187.
	 */
	int value = 1230266187;
}
