/*
 * User exception with no data members whose message is the UnrecognisedTid repository id,
 * optionally followed by a space and a reason string.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnrecognisedTid extends org.omg.CORBA.UserException
{
	public UnrecognisedTid ()
	{
		super(UnrecognisedTidHelper.id());
	}

	public UnrecognisedTid (String reason)
	{
		super(UnrecognisedTidHelper.id() + " " + reason);
	}
}
