package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable holder for IllegalServiceType. _read, _write and _type route through
 * IllegalServiceTypeHelper and act on the public value field.
 */
public final class IllegalServiceTypeHolder implements Streamable
{
	/**
	 * Null by default, replaced whenever _read runs.
	 */
	public IllegalServiceType value = null;
	
	public IllegalServiceTypeHolder ()
	{
	}
	
	public IllegalServiceTypeHolder (final IllegalServiceType initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = IllegalServiceTypeHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		IllegalServiceTypeHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return IllegalServiceTypeHelper.type();
	}
}
