/*
 * Defines a CORBA user exception whose one member, admin_property_err, carries an AdminLimit;
 * every constructor passes the AdminLimitExceeded repository id to the superclass as the message.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminLimitExceeded"
 */

public final class AdminLimitExceeded
	extends org.omg.CORBA.UserException
{
	public org.omg.CosNotifyChannelAdmin.AdminLimit admin_property_err;
	public AdminLimitExceeded()
	{
		super(AdminLimitExceededHelper.id());
	}
	public AdminLimitExceeded(org.omg.CosNotifyChannelAdmin.AdminLimit _admin_property_err)
	{
		super(AdminLimitExceededHelper.id());
		admin_property_err = _admin_property_err;
	}
	public AdminLimitExceeded(String _reason, org.omg.CosNotifyChannelAdmin.AdminLimit _admin_property_err)
	{
		// The message is the id, a space, then the reason text.
		super(AdminLimitExceededHelper.id() + " " + _reason);
		admin_property_err = _admin_property_err;
	}
}
