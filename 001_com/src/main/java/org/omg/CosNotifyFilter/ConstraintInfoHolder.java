/*
 * Wraps a ConstraintInfo so it can be passed as an out or inout argument, delegating stream and
 * TypeCode work to ConstraintInfoHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class ConstraintInfoHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Stays null after the no-argument constructor until it is set directly or filled by _read.
	 */
	public ConstraintInfo value;

	public ConstraintInfoHolder()
	{
	}

	public ConstraintInfoHolder(ConstraintInfo __arg)
	{
		value = __arg;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ConstraintInfoHelper.read(i);
	}

	public TypeCode _type()
	{
		return ConstraintInfoHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ConstraintInfoHelper.write(o, value);
	}
}
