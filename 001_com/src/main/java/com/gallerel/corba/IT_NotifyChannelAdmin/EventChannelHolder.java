/*
 * Wraps an EventChannel reference so it can travel as an out or inout argument; reading, writing
 * and the TypeCode all go through EventChannelHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class EventChannelHolder
    implements org.omg.CORBA.portable.Streamable {
    public EventChannel value;

    public EventChannelHolder() {
    }

    public EventChannelHolder(EventChannel initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelHelper.write(out, value);
    }
}
