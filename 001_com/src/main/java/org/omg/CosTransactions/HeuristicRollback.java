/*
 * Field-less CORBA user exception; its message is the repository id, or the id plus a space and
 * the reason.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicRollback"
 */

public final class HeuristicRollback
	extends org.omg.CORBA.UserException
{

	public HeuristicRollback()
	{
		super(HeuristicRollbackHelper.id());
	}

	public HeuristicRollback(String _reason)
	{
		super(HeuristicRollbackHelper.id() + " " +_reason);
	}

}
