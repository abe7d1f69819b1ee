/*
 * Keeps an ActiveORBEntry array in value for out and inout parameters. _read replaces the whole
 * array with the one ActiveORBListHelper decodes, and _write sends the current array through the
 * same helper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBListHolder implements Streamable
{
	// instance variables - DO NOT UPDATE
	public ActiveORBEntry[] value;

	public ActiveORBListHolder()
	{
	}

	public ActiveORBListHolder(ActiveORBEntry[] initial)
	{
		this.value=initial;
	}

	public void _read(InputStream in)
	{
		value = ActiveORBListHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ActiveORBListHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return ActiveORBListHelper.type();
	}

}
