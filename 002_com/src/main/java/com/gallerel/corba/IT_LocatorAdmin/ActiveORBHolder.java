/*
 * Holds one ActiveORB reference in value for out and inout parameters, delegating reading (with
 * narrowing), writing and the TypeCode to ActiveORBHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBHolder implements Streamable
{
	// instance variables - DO NOT UPDATE
	public ActiveORB value;

	public ActiveORBHolder()
	{
	}

	public ActiveORBHolder(ActiveORB initial)
	{
		this.value=initial;
	}

	public void _read(InputStream in)
	{
		value = ActiveORBHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ActiveORBHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return ActiveORBHelper.type();
	}

}
