/*
 * Carries a factory reference as an out or inout argument, reading and writing its public value
 * through the helper so that holder and helper use one TypeCode and stream format.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelFactoryHolder
	implements Streamable
{

	public EventChannelFactory value;

	public EventChannelFactoryHolder()
	{
	}

	public EventChannelFactoryHolder(EventChannelFactory value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = EventChannelFactoryHelper.read(_stream);
	}

	public void _write(OutputStream _stream)
	{
		EventChannelFactoryHelper.write(_stream, value);
	}

	public TypeCode _type()
	{
		return EventChannelFactoryHelper.type();
	}
}
