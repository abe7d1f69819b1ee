package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Wraps a DuplicatePropertyName so it can be read from or written to a CORBA stream as a
 * Streamable. _read, _write and _type all hand off to DuplicatePropertyNameHelper and work on the
 * public value field.
 */
public final class DuplicatePropertyNameHolder implements Streamable
{
	/**
	 * Null by default; _write passes whatever is here straight to the helper.
	 */
	public DuplicatePropertyName value = null;
	
	public DuplicatePropertyNameHolder ()
	{
	}
	
	public DuplicatePropertyNameHolder (final DuplicatePropertyName initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = DuplicatePropertyNameHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		DuplicatePropertyNameHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return DuplicatePropertyNameHelper.type();
	}
}
