package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable wrapper for IllegalOfferId. Its three methods forward to IllegalOfferIdHelper using
 * the public value field.
 */
public final class IllegalOfferIdHolder implements Streamable
{
	/**
	 * Null until the constructor or _read supplies an exception.
	 */
	public IllegalOfferId value = null;
	
	public IllegalOfferIdHolder ()
	{
	}
	
	public IllegalOfferIdHolder (final IllegalOfferId initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = IllegalOfferIdHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		IllegalOfferIdHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return IllegalOfferIdHelper.type();
	}
}
