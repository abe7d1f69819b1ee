/*
 * Mutable wrapper that lets an Action travel as an out or inout CORBA parameter, with reading,
 * writing and the TypeCode delegated to ActionHelper; value starts null and must be set before
 * _write.
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.TypeCode;

/**
 * Holder class for : Action
 *
 *
 */
public final class ActionHolder implements org.omg.CORBA.portable.Streamable
{
	public Action value = null;

	public ActionHolder ()
	{
	}

	public ActionHolder (final Action initialValue)
	{
		value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = ActionHelper.read (i);
	}

	public TypeCode _type ()
	{
		return ActionHelper.type ();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		ActionHelper.write (o, value);
	}

}
