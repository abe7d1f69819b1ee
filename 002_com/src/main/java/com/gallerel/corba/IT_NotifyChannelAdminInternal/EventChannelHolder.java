/*
 * Lets an internal channel reference travel as an out or inout argument; its public value is
 * filled by _read and sent by _write, both delegating to the helper.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelHolder
	implements Streamable
{

	public EventChannel value;

	public EventChannelHolder()
	{
	}

	public EventChannelHolder(EventChannel value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = EventChannelHelper.read(_stream);
	}

	public void _write(OutputStream _stream)
	{
		EventChannelHelper.write(_stream, value);
	}

	public TypeCode _type()
	{
		return EventChannelHelper.type();
	}
}
