package org.omg.BiDirPolicy;

/**
 *	Generated from IDL interface "BidirectionalOfferPolicy"
 */

public interface BidirectionalOfferPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * Policy value, a BidirectionalPolicyValue (NORMAL or BOTH) carried in a Java short.
	 */
	short value();
}
