/*
 * Wraps one EventType in a mutable value field so it can travel as a CORBA out or inout parameter.
 * _read, _write and _type all delegate to EventTypeHelper, so holder and helper share one wire
 * format.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class EventTypeHolder
	implements Streamable
{
	public  EventType value;
	public  EventTypeHolder(){}
	public  EventTypeHolder(EventType value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = EventTypeHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		EventTypeHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return EventTypeHelper.type();
	}
}
