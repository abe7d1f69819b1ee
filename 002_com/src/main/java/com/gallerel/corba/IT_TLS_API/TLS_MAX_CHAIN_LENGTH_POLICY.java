package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_MAX_CHAIN_LENGTH_POLICY"
 */

public interface TLS_MAX_CHAIN_LENGTH_POLICY
{
	/**
	 * TLS_POLICY_BASE plus 1: 1230266182 + 1 = 1230266183.
	 */
	int value = 1230266183;
}
