/*
 * Streamable holder for a NotifySubscribe reference used as an out or inout value. Reading,
 * writing and the TypeCode are delegated to NotifySubscribeHelper, so a reference read in gets
 * narrowed.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.TypeCode;

public final class NotifySubscribeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NotifySubscribe value;

	public NotifySubscribeHolder()
	{
	}

	public NotifySubscribeHolder (NotifySubscribe initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = NotifySubscribeHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		NotifySubscribeHelper.write(o,value);
	}

	public TypeCode _type ()
	{
		return NotifySubscribeHelper.type();
	}

}
