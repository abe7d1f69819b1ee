package org.omg.BiDirPolicy;

/**
 *	Generated from IDL interface "BidirectionalExportPolicy"
 */

public interface BidirectionalExportPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value, a BidirectionalPolicyValue (NORMAL or BOTH) carried in a Java short.
	 */
	short value();
}
