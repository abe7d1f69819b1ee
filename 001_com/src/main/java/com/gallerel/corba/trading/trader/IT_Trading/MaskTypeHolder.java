/*
 * Holder that carries a MaskType as a CORBA out or inout parameter. _read, _write and _type
 * delegate to MaskTypeHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Structure definition: MaskType.
 */

public final class MaskTypeHolder implements Streamable
{
	/**
	 * Null until a constructor or _read sets it.
	 */
	public MaskType value;

	public MaskTypeHolder()
	{
	}
	public MaskTypeHolder(MaskType value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = MaskTypeHelper.read(_stream);
	}
	public TypeCode _type()
	{
		return MaskTypeHelper.type();
	}
	public void _write(OutputStream _stream)
	{
		MaskTypeHelper.write(_stream, value);
	}
}
