/*
 * Gives an out or inout slot for this exception, and hands each stream and typecode call to the
 * helper. This keeps the wire layout the same wherever the exception is used.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBNotExistHolder
	implements Streamable
{
	/**
	 * Stays null when the holder is built without a value, until _read fills it.
	 */
	public ActiveORBNotExist value;

	public ActiveORBNotExistHolder()
	{
	}

	public ActiveORBNotExistHolder(ActiveORBNotExist value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = ActiveORBNotExistHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return ActiveORBNotExistHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		ActiveORBNotExistHelper.write(_stream, value);
	}
}
