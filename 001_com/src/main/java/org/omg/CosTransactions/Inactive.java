/*
 * Field-less exception whose message is its repository id, plus a space and any supplied reason.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "Inactive"
 */

public final class Inactive
	extends org.omg.CORBA.UserException
{

	public Inactive()
	{
		super(InactiveHelper.id());
	}

	public Inactive(String _reason)
	{
		super(InactiveHelper.id() + " " +_reason);
	}

}
