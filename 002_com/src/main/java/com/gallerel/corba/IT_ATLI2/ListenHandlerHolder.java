/*
 * Streamable holder for a ListenHandler reference; because ListenHandlerHelper's read and write
 * throw MARSHAL, only construction, direct use of value and _type complete normally.
 */
package com.gallerel.corba.IT_ATLI2;

public final class ListenHandlerHolder	implements org.omg.CORBA.portable.Streamable
{
	public ListenHandler value;
	public ListenHandlerHolder()
	{
	}

	public ListenHandlerHolder(final ListenHandler initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = ListenHandlerHelper.read( in );
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ListenHandlerHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		ListenHandlerHelper.write( _out,value );
	}

}
