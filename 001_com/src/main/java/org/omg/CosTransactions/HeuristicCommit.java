/*
 * Field-less user exception whose message is its repository id, followed by a space and the reason
 * if one is given.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicCommit"
 */

public final class HeuristicCommit
	extends org.omg.CORBA.UserException
{

	public HeuristicCommit()
	{
		super(HeuristicCommitHelper.id());
	}

	public HeuristicCommit(String _reason)
	{
		super(HeuristicCommitHelper.id() + " " +_reason);
	}

}
