/*
 * Policy subtype that adds one operation, max_chain_length, which returns a short.
 */
package com.gallerel.corba.IT_TLS_API;

public abstract interface MaxChainLengthPolicy extends org.omg.CORBA.Policy
{
	public abstract short max_chain_length();
}
