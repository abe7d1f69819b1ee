package org.omg.CosTransactions;

/**
 *	Generated from IDL interface "OTSPolicy"
 */

public interface OTSPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value as an unsigned short IDL value carried in a Java short.
	 */
	short tpv();
}
