/*
 * Wraps a DuplicateConstraintID so it can be carried as a Streamable value, passing every stream
 * and TypeCode call to DuplicateConstraintIDHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class DuplicateConstraintIDHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Stays null after the no-argument constructor until it is assigned or filled by _read.
	 */
	public DuplicateConstraintID value;

	public DuplicateConstraintIDHolder()
	{
	}

	public DuplicateConstraintIDHolder(DuplicateConstraintID __arg)
	{
		value = __arg;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = DuplicateConstraintIDHelper.read(i);
	}

	public TypeCode _type()
	{
		return DuplicateConstraintIDHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		DuplicateConstraintIDHelper.write(o, value);
	}
}
