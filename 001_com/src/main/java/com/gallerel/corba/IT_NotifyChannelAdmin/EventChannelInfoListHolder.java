/*
 * Wraps an EventChannelInfo array for out and inout parameters; streaming and the TypeCode come
 * from EventChannelInfoListHelper, so it uses the same length-prefixed sequence layout.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class EventChannelInfoListHolder
    implements org.omg.CORBA.portable.Streamable {
    public EventChannelInfo[] value;

    public EventChannelInfoListHolder() {
    }

    public EventChannelInfoListHolder(EventChannelInfo[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelInfoListHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelInfoListHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelInfoListHelper.write(out, value);
    }
}
