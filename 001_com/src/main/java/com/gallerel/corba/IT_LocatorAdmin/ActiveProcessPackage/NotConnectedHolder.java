/*
 * Gives an out or inout slot for the field-less exception, and passes stream and typecode work to
 * the helper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotConnectedHolder
	implements Streamable
{
	/**
	 * Null until it is assigned directly or filled by _read.
	 */
	public NotConnected value;

	public NotConnectedHolder()
	{
	}

	public NotConnectedHolder(NotConnected value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = NotConnectedHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return NotConnectedHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		NotConnectedHelper.write(_stream, value);
	}
}
