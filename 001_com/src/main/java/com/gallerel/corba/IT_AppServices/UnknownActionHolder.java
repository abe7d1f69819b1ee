/*
 * Holder letting an UnknownAction be passed by reference as a Streamable, with read, write and
 * TypeCode delegated to UnknownActionHelper.
 */
package com.gallerel.corba.IT_AppServices;

public final class UnknownActionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UnknownAction value;
	
	public UnknownActionHolder()
	{
	}
	public UnknownActionHolder(final UnknownAction initial)
	{
		value = initial;
	}
	public void _read(final org.omg.CORBA.portable.InputStream i)
	{
		value = UnknownActionHelper.read(i);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return UnknownActionHelper.type();
	}
	public void _write(final org.omg.CORBA.portable.OutputStream o)
	{
		UnknownActionHelper.write(o,value);
	}
}
