/*
 * Holds this exception for out or inout use. _read, _write and _type each pass the call to the
 * helper, so both ends share one layout.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObserverNotRegisteredHolder
	implements Streamable
{
	/**
	 * Starts out null unless a value is passed in or _read assigns one.
	 */
	public ObserverNotRegistered value;

	public ObserverNotRegisteredHolder()
	{
	}

	public ObserverNotRegisteredHolder(ObserverNotRegistered value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = ObserverNotRegisteredHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return ObserverNotRegisteredHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		ObserverNotRegisteredHelper.write(_stream, value);
	}
}
