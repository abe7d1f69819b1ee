/*
 * Declares a CORBA user exception with no members; its message is the repository id, optionally
 * followed by a space and a reason.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "ChannelNotFound"
 */

public final class ChannelNotFound
	extends org.omg.CORBA.UserException
{
	public ChannelNotFound()
	{
		super(ChannelNotFoundHelper.id());
	}
	public ChannelNotFound(String _reason)
	{
		super(ChannelNotFoundHelper.id() + " " + _reason);
	}
}
