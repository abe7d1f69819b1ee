/*
 * Wraps a NotifyLogFactory in a mutable value field so it can act as an out or inout parameter;
 * reading, writing and the TypeCode all defer to NotifyLogFactoryHelper.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

/**
 * Generated from IDL interface "NotifyLogFactory".
 */

public final class NotifyLogFactoryHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NotifyLogFactory value;
	public NotifyLogFactoryHolder()
	{
	}
	public NotifyLogFactoryHolder(NotifyLogFactory initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = NotifyLogFactoryHelper.read(_in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return NotifyLogFactoryHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		NotifyLogFactoryHelper.write(_out,value);
	}
}
