package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Lets an IllegalConstraint travel as a Streamable, with _read, _write and _type routed through
 * IllegalConstraintHelper.
 */
public final class IllegalConstraintHolder implements Streamable
{
	/**
	 * Null by default; _read overwrites it with a new exception instance.
	 */
	public IllegalConstraint value = null;
	
	public IllegalConstraintHolder ()
	{
	}
	
	public IllegalConstraintHolder (final IllegalConstraint initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = IllegalConstraintHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		IllegalConstraintHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return IllegalConstraintHelper.type();
	}
}
