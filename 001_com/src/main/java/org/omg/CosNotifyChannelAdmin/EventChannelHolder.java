/*
 * Holds an EventChannel reference in a public value field for out and inout parameters; reading,
 * writing and the TypeCode all delegate to EventChannelHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
*	Generated from IDL interface "EventChannel"
*/
public final class EventChannelHolder
  implements Streamable
{
	public EventChannel value;
	public EventChannelHolder () {
	}
	public EventChannelHolder (EventChannel __arg) {
		value = __arg;
	}
	public void _read(InputStream _input) {
		value = EventChannelHelper.read(_input);
	}
	public TypeCode _type() {
		return EventChannelHelper.type();
	}
	public void _write(OutputStream _output) {
		EventChannelHelper.write(_output,value);
	}
}
