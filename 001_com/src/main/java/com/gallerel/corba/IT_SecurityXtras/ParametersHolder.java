/*
 * Carries a Parameter array as an out or inout argument: _read replaces value with a new array
 * built by ParametersHelper, while _write sends the current array, which must not be null.
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.TypeCode;

/**
 * Holder class for : Parameters
 *
 *
 */
public final class ParametersHolder implements org.omg.CORBA.portable.Streamable
{
	public Parameter[] value = null;

	public ParametersHolder ()
	{
	}

	public ParametersHolder (final Parameter[] initialValue)
	{
		value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = ParametersHelper.read (i);
	}

	public TypeCode _type ()
	{
		return ParametersHelper.type ();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)

	{
		ParametersHelper.write (o, value);
	}

}
