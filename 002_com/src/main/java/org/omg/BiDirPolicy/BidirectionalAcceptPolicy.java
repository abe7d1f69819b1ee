package org.omg.BiDirPolicy;

/**
 *	Generated from IDL interface "BidirectionalAcceptPolicy"
 */

public interface BidirectionalAcceptPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value, a BidirectionalPolicyValue (NORMAL or BOTH) carried in a Java short.
	 */
	short value();
}
