/*
 * Holds an Action array so it can travel as an out or inout parameter; reading, writing and the
 * TypeCode all come from ActionSeqHelper, and value must be non-null before _write.
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.TypeCode;

/**
 * Holder class for : ActionSeq
 *
 *
 */
public final class ActionSeqHolder implements org.omg.CORBA.portable.Streamable
{
	public Action[] value = null;

	public ActionSeqHolder ()
	{
	}

	public ActionSeqHolder (final Action[] initialValue)
	{
		value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = ActionSeqHelper.read (i);
	}

	public TypeCode _type ()
	{
		return ActionSeqHelper.type ();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)

	{
		ActionSeqHelper.write (o, value);
	}

}
