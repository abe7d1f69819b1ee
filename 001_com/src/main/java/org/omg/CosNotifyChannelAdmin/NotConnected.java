/*
 * User exception whose message is the repository ID, followed by a space and the reason when one
 * is given.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UserException;

public final class NotConnected extends UserException
{

	public NotConnected()
	{
		super(NotConnectedHelper.id());
	}

	public NotConnected(String _reason)
	{
		super((new StringBuffer()).append(NotConnectedHelper.id()).append(" ").append(_reason).toString());
	}
}
