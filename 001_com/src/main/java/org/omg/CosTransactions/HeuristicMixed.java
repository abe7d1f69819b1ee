/*
 * Exception without fields whose message is its repository id, with a space and reason appended if
 * given.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicMixed"
 */

public final class HeuristicMixed
	extends org.omg.CORBA.UserException
{

	public HeuristicMixed()
	{
		super(HeuristicMixedHelper.id());
	}

	public HeuristicMixed(String _reason)
	{
		super(HeuristicMixedHelper.id() + " " +_reason);
	}

}
