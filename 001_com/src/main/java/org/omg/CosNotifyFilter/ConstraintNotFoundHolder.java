/*
 * Wraps a ConstraintNotFound so it can be carried as a Streamable value, delegating reading,
 * writing and TypeCode lookup to ConstraintNotFoundHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class ConstraintNotFoundHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Stays null after the no-argument constructor until it is assigned or filled by _read.
	 */
	public ConstraintNotFound value;

	public ConstraintNotFoundHolder()
	{
	}

	public ConstraintNotFoundHolder(ConstraintNotFound __arg)
	{
		value = __arg;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ConstraintNotFoundHelper.read(i);
	}

	public TypeCode _type()
	{
		return ConstraintNotFoundHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ConstraintNotFoundHelper.write(o, value);
	}
}
