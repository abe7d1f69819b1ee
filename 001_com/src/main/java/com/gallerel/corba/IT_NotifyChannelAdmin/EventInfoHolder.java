/*
 * Holds an EventInfo struct for out and inout parameters and Any streaming, forwarding _read,
 * _write and _type to EventInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class EventInfoHolder
    implements org.omg.CORBA.portable.Streamable {
    public EventInfo value;

    public EventInfoHolder() {
    }

    public EventInfoHolder(EventInfo initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventInfoHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventInfoHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventInfoHelper.write(out, value);
    }
}
