/*
 * Holds an AdminNotFound for out or inout parameters. _read stores a newly read exception, and
 * _write and _type pass through to AdminNotFoundHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminNotFound"
 */
public final class AdminNotFoundHolder    implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosNotifyChannelAdmin.AdminNotFound value;

	public AdminNotFoundHolder()
	{
	}
	public AdminNotFoundHolder (org.omg.CosNotifyChannelAdmin.AdminNotFound initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = AdminNotFoundHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		// Only the repository id is written, so no field of value is sent.
		AdminNotFoundHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AdminNotFoundHelper.type();
	}
}
