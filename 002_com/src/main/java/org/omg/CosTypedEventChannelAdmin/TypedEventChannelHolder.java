/*
 * Holds a TypedEventChannel in a mutable value field for out and inout parameters, delegating
 * streaming and the TypeCode to TypedEventChannelHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedEventChannelHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until set by the one-argument constructor or by _read.
	 */
	public TypedEventChannel value;

	public TypedEventChannelHolder ()
	{
	}
	public TypedEventChannelHolder (TypedEventChannel initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = TypedEventChannelHelper.read(_stream);
	}

	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		TypedEventChannelHelper.write(_stream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TypedEventChannelHelper.type();
	}

}
