/*
 * Streamable holder for an EventChannel reference, used when CORBA passes the reference as an out
 * or inout value. Reading, writing and the TypeCode are all delegated to EventChannelHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelHolder implements Streamable {

    public EventChannel value;
    // Constructors
    public EventChannelHolder() {
    }
    public EventChannelHolder(EventChannel value) {
	this.value = value;
    }

    public void _read(InputStream i) {
	value = EventChannelHelper.read(i);
    }

    public void _write(OutputStream o) {
	EventChannelHelper.write(o, value);
    }

    public TypeCode _type() {
	return EventChannelHelper.type();
    }

}
