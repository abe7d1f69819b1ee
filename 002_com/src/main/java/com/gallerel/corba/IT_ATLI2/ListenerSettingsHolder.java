/*
 * Streamable holder for a ListenerSettings reference used as an out or inout argument; its stream
 * methods forward to ListenerSettingsHelper and therefore throw MARSHAL, while _type works.
 */
package com.gallerel.corba.IT_ATLI2;

public final class ListenerSettingsHolder	implements org.omg.CORBA.portable.Streamable
{
	public ListenerSettings value;
	public ListenerSettingsHolder()
	{
	}

	public ListenerSettingsHolder(final ListenerSettings initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = ListenerSettingsHelper.read( in );
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ListenerSettingsHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		ListenerSettingsHelper.write( _out,value );
	}

}
