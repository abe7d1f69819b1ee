/*
 * Holds an EventType array in a mutable value field for CORBA out and inout parameters. Reading,
 * writing and the TypeCode all come from EventTypeSeqHelper, and _read replaces the whole array
 * rather than filling the existing one.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class EventTypeSeqHolder
	implements Streamable
{
	public  EventType[] value;
	public  EventTypeSeqHolder(){}
	public  EventTypeSeqHolder(EventType[] value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = EventTypeSeqHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		EventTypeSeqHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return EventTypeSeqHelper.type();
	}
}
