/*
 * Holds a StateChange in a public value field for CORBA out and inout parameters. _read, _write
 * and _type all delegate to StateChangeHelper.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public final class StateChangeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.omg.DsLogNotification.StateChange value;
	public StateChangeHolder ()
	{
	}
	public StateChangeHolder (final org.omg.DsLogNotification.StateChange initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = org.omg.DsLogNotification.StateChangeHelper.read(in);
	}
	public TypeCode _type ()
	{
		return org.omg.DsLogNotification.StateChangeHelper.type();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		// A null value makes StateChangeHelper.write throw NullPointerException when it reads
		// s.logref.
		org.omg.DsLogNotification.StateChangeHelper.write(out,value);
	}
}
