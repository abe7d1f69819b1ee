/*
 * Wraps an EventChannelFactory reference in a mutable value field so it can travel as an out or
 * inout argument; _read, _write and _type delegate to EventChannelFactoryHelper, so the wire
 * format and TypeCode match direct helper calls.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL interface "EventChannelFactory"
*/
public final class EventChannelFactoryHolder
  implements Streamable
{
	public EventChannelFactory value;
	public EventChannelFactoryHolder () {
	}
	public EventChannelFactoryHolder (EventChannelFactory __arg) {
		value = __arg;
	}
	public void _read(InputStream _input) {
		value = EventChannelFactoryHelper.read(_input);
	}
	public TypeCode _type() {
		return EventChannelFactoryHelper.type();
	}
	public void _write(OutputStream _output) {
		EventChannelFactoryHelper.write(_output,value);
	}
}
