/*
 * User exception whose message is its repository id, followed by a space and the reason when one
 * is given.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UserException;

public final class NotConnected extends UserException{
	public NotConnected()
	{
		super(NotConnectedHelper.id());
	}
	public NotConnected(String _reason )
	{
		super(NotConnectedHelper.id() + " " + _reason);
	}
}
