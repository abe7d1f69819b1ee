/*
 * Wraps a ConstraintInfo array so a sequence can be passed as an out or inout argument, with all
 * marshalling done by ConstraintInfoSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class ConstraintInfoSeqHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Stays null after the no-argument constructor until it is assigned or filled by _read.
	 */
	public ConstraintInfo[] value;

	public ConstraintInfoSeqHolder()
	{
	}

	public ConstraintInfoSeqHolder(ConstraintInfo[] __arg)
	{
		value = __arg;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = ConstraintInfoSeqHelper.read(i);
	}

	public TypeCode _type()
	{
		return ConstraintInfoSeqHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ConstraintInfoSeqHelper.write(o, value);
	}
}
