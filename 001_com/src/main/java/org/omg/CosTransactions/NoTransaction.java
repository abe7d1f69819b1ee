/*
 * Field-less exception: new NoTransaction("x") has the message
 * "IDL:omg.org/CosTransactions/NoTransaction:1.0 x", and the no-argument form gives just the id.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "NoTransaction"
 */

public final class NoTransaction
	extends org.omg.CORBA.UserException
{

	public NoTransaction()
	{
		super(NoTransactionHelper.id());
	}

	public NoTransaction(String _reason)
	{
		super(NoTransactionHelper.id() + " " +_reason);
	}

}
