/*
 * Defines a CORBA user exception with no members, whose message starts with its repository id.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminNotFound"
 */

public final class AdminNotFound
	extends org.omg.CORBA.UserException
{
	public AdminNotFound()
	{
		super(AdminNotFoundHelper.id());
	}
	public AdminNotFound(String _reason)
	{
		super(AdminNotFoundHelper.id() + " " + _reason);
	}
}
