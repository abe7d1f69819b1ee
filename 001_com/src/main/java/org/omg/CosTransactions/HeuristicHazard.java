/*
 * Field-less exception whose message is the repository id, or the id, a space and a supplied
 * reason.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicHazard"
 */

public final class HeuristicHazard
	extends org.omg.CORBA.UserException
{

	public HeuristicHazard()
	{
		super(HeuristicHazardHelper.id());
	}

	public HeuristicHazard(String _reason)
	{
		super(HeuristicHazardHelper.id() + " " +_reason);
	}

}
