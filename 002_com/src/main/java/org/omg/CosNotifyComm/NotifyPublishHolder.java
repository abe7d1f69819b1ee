/*
 * Streamable holder for a NotifyPublish reference used as an out or inout value. All three
 * operations delegate to NotifyPublishHelper, so a reference read in is narrowed.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.TypeCode;

public final class NotifyPublishHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NotifyPublish value;

	public NotifyPublishHolder()
	{
	}

	public NotifyPublishHolder (NotifyPublish initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = NotifyPublishHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		NotifyPublishHelper.write(o,value);
	}

	public TypeCode _type ()
	{
		return NotifyPublishHelper.type();
	}

}
