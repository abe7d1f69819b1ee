/*
 * User exception with no data members whose message is the repository id from UnavailableHelper,
 * with an optional reason appended after a space.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class Unavailable extends org.omg.CORBA.UserException
{
	public Unavailable ()
	{
		super(UnavailableHelper.id());
	}

	public Unavailable (String reason)
	{
		super(UnavailableHelper.id() + " " + reason);
	}
}
