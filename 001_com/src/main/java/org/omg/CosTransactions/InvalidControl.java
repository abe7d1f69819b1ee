/*
 * Exception carrying no fields; its message is the repository id, optionally followed by a space
 * and a reason.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "InvalidControl"
 */

public final class InvalidControl
	extends org.omg.CORBA.UserException
{

	public InvalidControl()
	{
		super(InvalidControlHelper.id());
	}

	public InvalidControl(String _reason)
	{
		super(InvalidControlHelper.id() + " " +_reason);
	}

}
