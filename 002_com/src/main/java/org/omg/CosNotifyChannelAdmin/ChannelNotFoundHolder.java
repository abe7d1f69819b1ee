/*
 * Keeps a ChannelNotFound for out or inout parameters. _read, _write and _type all call
 * ChannelNotFoundHelper, and _read replaces value with a new instance.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "ChannelNotFound"
 */
public final class ChannelNotFoundHolder    implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosNotifyChannelAdmin.ChannelNotFound value;

	public ChannelNotFoundHolder()
	{
	}
	public ChannelNotFoundHolder (org.omg.CosNotifyChannelAdmin.ChannelNotFound initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ChannelNotFoundHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		// Only the repository id reaches the stream; the message of value is not written.
		ChannelNotFoundHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ChannelNotFoundHelper.type();
	}
}
