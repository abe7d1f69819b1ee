package org.omg.CosTransactions;

/**
 *	Generated from IDL interface "NonTxTargetPolicy"
 */

public interface NonTxTargetPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value as an unsigned short IDL value carried in a Java short.
	 */
	short tpv();
}
