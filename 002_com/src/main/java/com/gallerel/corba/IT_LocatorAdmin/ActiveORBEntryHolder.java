/*
 * Lets an ActiveORBEntry travel as an out or inout parameter by holding it in value. Reading
 * replaces value with a newly built entry and writing sends the current one, both through
 * ActiveORBEntryHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBEntryHolder implements Streamable
{
	// instance variables - DO NOT UPDATE
	public ActiveORBEntry value;

	public ActiveORBEntryHolder()
	{
	}

	public ActiveORBEntryHolder(ActiveORBEntry initial)
	{
		this.value=initial;
	}

	public void _read(InputStream in)
	{
		value = ActiveORBEntryHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ActiveORBEntryHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return ActiveORBEntryHelper.type();
	}

}
