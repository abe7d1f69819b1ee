/*
 * Holds an AdminLimitExceeded value for out or inout use. _read replaces value with a new
 * exception from AdminLimitExceededHelper.read, and _write and _type call the same helper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminLimitExceeded"
 */
public final class AdminLimitExceededHolder    implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosNotifyChannelAdmin.AdminLimitExceeded value;

	public AdminLimitExceededHolder()
	{
	}
	public AdminLimitExceededHolder (org.omg.CosNotifyChannelAdmin.AdminLimitExceeded initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = AdminLimitExceededHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		// value must be set before this call, because write reads its admin_property_err field.
		AdminLimitExceededHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AdminLimitExceededHelper.type();
	}
}
