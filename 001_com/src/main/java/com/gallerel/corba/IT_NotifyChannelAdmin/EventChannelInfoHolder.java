/*
 * Holds an EventChannelInfo struct for out and inout parameters and Any streaming, with _read,
 * _write and _type forwarded to EventChannelInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class EventChannelInfoHolder
    implements org.omg.CORBA.portable.Streamable {
    public EventChannelInfo value;

    public EventChannelInfoHolder() {
    }

    public EventChannelInfoHolder(EventChannelInfo initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelInfoHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelInfoHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelInfoHelper.write(out, value);
    }
}
