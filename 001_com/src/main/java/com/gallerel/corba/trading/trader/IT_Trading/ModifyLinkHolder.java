/*
 * Holder that carries a ModifyLink as a CORBA out or inout parameter. _read, _write and _type
 * delegate to ModifyLinkHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Structure definition: ModifyLink.
 */

public final class ModifyLinkHolder implements Streamable
{
	/**
	 * Null until a constructor or _read sets it.
	 */
	public ModifyLink value;

	public ModifyLinkHolder()
	{
	}
	public ModifyLinkHolder(ModifyLink value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = ModifyLinkHelper.read(_stream);
	}
	public TypeCode _type()
	{
		return ModifyLinkHelper.type();
	}
	public void _write(OutputStream _stream)
	{
		ModifyLinkHelper.write(_stream, value);
	}
}
