package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds an IllegalPropertyName so it can be passed as a Streamable. _read, _write and _type each
 * delegate to IllegalPropertyNameHelper.
 */
public final class IllegalPropertyNameHolder implements Streamable
{
	/**
	 * Null until set by the one-argument constructor or by _read.
	 */
	public IllegalPropertyName value = null;
	
	public IllegalPropertyNameHolder ()
	{
	}
	
	public IllegalPropertyNameHolder (final IllegalPropertyName initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = IllegalPropertyNameHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		IllegalPropertyNameHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return IllegalPropertyNameHelper.type();
	}
}
