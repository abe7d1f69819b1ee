/*
 * Carries a DuplicatePolicyName through the Streamable interface. _read replaces value with a
 * newly read exception, _write streams the current value, and _type reports the TypeCode; all
 * three delegate to DuplicatePolicyNameHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DuplicatePolicyNameHolder implements Streamable
{
	/**
	 * Stays null until the one-argument constructor or _read sets it.
	 */
	public DuplicatePolicyName value = null;
	
	public DuplicatePolicyNameHolder ()
	{
	}
	
	public DuplicatePolicyNameHolder (final DuplicatePolicyName initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = DuplicatePolicyNameHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		DuplicatePolicyNameHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return DuplicatePolicyNameHelper.type();
	}
}
