/*
 * Holder that carries a ModifyOffer as a CORBA out or inout parameter. _read, _write and _type
 * delegate to ModifyOfferHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Structure definition: ModifyOffer.
 */

public final class ModifyOfferHolder implements Streamable
{
	/**
	 * Null until a constructor or _read sets it.
	 */
	public ModifyOffer value;

	public ModifyOfferHolder()
	{
	}
	public ModifyOfferHolder(ModifyOffer value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = ModifyOfferHelper.read(_stream);
	}
	public TypeCode _type()
	{
		return ModifyOfferHelper.type();
	}
	public void _write(OutputStream _stream)
	{
		ModifyOfferHelper.write(_stream, value);
	}
}
