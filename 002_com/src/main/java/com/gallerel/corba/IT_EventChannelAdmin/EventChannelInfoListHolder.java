/*
 * Holds an EventChannelInfo array for out and inout parameters, and leaves streaming and the type
 * code to EventChannelInfoListHelper, so the list travels as a count followed by each element.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelInfoListHolder
	implements Streamable
{
	public EventChannelInfo[] value;


	public EventChannelInfoListHolder()
	{
	}

	public EventChannelInfoListHolder(
		EventChannelInfo[] initial_)
	{
		value = initial_;
	}

	public void
	_read(
		InputStream in_)
	{
		value = EventChannelInfoListHelper.read(in_);
	}

	public void
	_write(
		OutputStream out_)
	{
		EventChannelInfoListHelper.write(
			out_,
			value);
	}

	public TypeCode
	_type()
	{
		return EventChannelInfoListHelper.type();
	}
}
