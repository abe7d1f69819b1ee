/*
 * Holder that carries an Incarnation as a CORBA out or inout parameter. Its stream methods and
 * TypeCode all come from IncarnationHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Structure definition: Incarnation.
 */

public final class IncarnationHolder implements Streamable
{
	/**
	 * Stays null until a constructor or _read sets it.
	 */
	public Incarnation value;

	public IncarnationHolder()
	{
	}
	public IncarnationHolder(Incarnation value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = IncarnationHelper.read(_stream);
	}
	public TypeCode _type()
	{
		return IncarnationHelper.type();
	}
	public void _write(OutputStream _stream)
	{
		IncarnationHelper.write(_stream, value);
	}
}
