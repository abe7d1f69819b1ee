package org.omg.CosTransactions;

/**
 *	Generated from IDL interface "InvocationPolicy"
 */

public interface InvocationPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value as an unsigned short IDL value carried in a Java short.
	 */
	short ipv();
}
