/*
 * Holds one EventChannel reference for out and inout parameters, with reading, writing and
 * TypeCode lookup all delegated to EventChannelHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class EventChannelHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Null unless set by the constructor or by _read.
     */
    public EventChannel value = null;

    public EventChannelHolder() {

    }

    public EventChannelHolder(EventChannel initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelHelper.type();
    }
}
