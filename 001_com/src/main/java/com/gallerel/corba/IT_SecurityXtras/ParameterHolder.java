/*
 * Wraps a single Parameter so it can be passed as an out or inout argument, delegating all stream
 * work and the TypeCode to ParameterHelper; value is null until set or read.
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.TypeCode;

/**
 * Holder class for : Parameter
 *
 *
 */
public final class ParameterHolder implements org.omg.CORBA.portable.Streamable
{
	public Parameter value = null;

	public ParameterHolder ()
	{
	}

	public ParameterHolder (final Parameter initialValue)
	{
		value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = ParameterHelper.read (i);
	}

	public TypeCode _type ()
	{
		return ParameterHelper.type ();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		ParameterHelper.write (o, value);
	}

}
