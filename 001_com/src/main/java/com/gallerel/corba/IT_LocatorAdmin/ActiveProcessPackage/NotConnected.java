/*
 * A CORBA user exception with no fields. Its message is the repository id, with an optional reason
 * added after it.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

import org.omg.CORBA.UserException;

public final class NotConnected
	extends UserException
{

	public NotConnected()
	{
		super(NotConnectedHelper.id());
	}
	
	public NotConnected(String _reason)
	{
		super(new StringBuffer(String.valueOf(NotConnectedHelper.id())).append(" ").append(_reason).toString());
	}
}
