/*
 * Carries an AdminLimit as an out or inout parameter, with AdminLimitHelper supplying all
 * marshalling and the TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL struct "AdminLimit"
 */
public final class AdminLimitHolder    implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosNotifyChannelAdmin.AdminLimit value;

	public AdminLimitHolder()
	{
	}
	public AdminLimitHolder (org.omg.CosNotifyChannelAdmin.AdminLimit initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Each read assigns a new AdminLimit object to value.
		value = AdminLimitHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		AdminLimitHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AdminLimitHelper.type();
	}
}
