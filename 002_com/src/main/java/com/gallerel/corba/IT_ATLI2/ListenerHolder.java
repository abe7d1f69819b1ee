/*
 * Streamable holder for a Listener reference; _read and _write reach ListenerHelper's read and
 * write and so end in MARSHAL, while _type returns the cached interface TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

public final class ListenerHolder	implements org.omg.CORBA.portable.Streamable
{
	public Listener value;
	public ListenerHolder()
	{
	}

	public ListenerHolder(final Listener initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = ListenerHelper.read( in );
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ListenerHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		ListenerHelper.write( _out,value );
	}

}
