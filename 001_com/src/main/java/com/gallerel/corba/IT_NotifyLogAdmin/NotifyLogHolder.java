/*
 * Carries a NotifyLog reference through out and inout parameters in its public value field; _read,
 * _write and _type delegate to NotifyLogHelper, so _read yields a narrowed reference.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

/**
 * Generated from IDL interface "NotifyLog".
 */

public final class NotifyLogHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NotifyLog value;
	public NotifyLogHolder()
	{
	}
	public NotifyLogHolder(NotifyLog initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = NotifyLogHelper.read(_in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return NotifyLogHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		NotifyLogHelper.write(_out,value);
	}
}
