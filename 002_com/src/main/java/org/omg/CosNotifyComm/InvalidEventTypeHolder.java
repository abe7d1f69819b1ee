/*
 * Streamable holder for an InvalidEventType passed as an out or inout value. Reading, writing and
 * the TypeCode are all delegated to InvalidEventTypeHelper.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.TypeCode;

public final class InvalidEventTypeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public InvalidEventType value;

	public InvalidEventTypeHolder()
	{
	}

	public InvalidEventTypeHolder (InvalidEventType initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = InvalidEventTypeHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		InvalidEventTypeHelper.write(o,value);
	}

	public TypeCode _type ()
	{
		return InvalidEventTypeHelper.type();
	}

}
