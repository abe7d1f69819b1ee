/*
 * Holder for an ImplementationPointer byte array used as an out or inout parameter; _read replaces
 * value with a freshly allocated array from the helper, and _write sends the length of value
 * followed by its bytes.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ImplementationPointerHolder	implements Streamable
{
	public byte value[];
	public ImplementationPointerHolder()
	{
	}
	public ImplementationPointerHolder(byte[] value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = ImplementationPointerHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		ImplementationPointerHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return ImplementationPointerHelper.type ();
	}
}
