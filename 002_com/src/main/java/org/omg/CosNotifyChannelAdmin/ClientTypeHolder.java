/*
 * Holds a ClientType for out or inout parameters, and reads it, writes it and reports its TypeCode
 * through ClientTypeHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL enum "ClientType"
 */
public final class ClientTypeHolder    implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosNotifyChannelAdmin.ClientType value;

	public ClientTypeHolder()
	{
	}
	public ClientTypeHolder (org.omg.CosNotifyChannelAdmin.ClientType initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Reading stores one of the shared ClientType instances, or IT_ENUM_MAX for an unknown
		// tag.
		value = ClientTypeHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ClientTypeHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ClientTypeHelper.type();
	}
}
