/*
 * Holds an EventChannelFactory reference for out and inout parameters and Any streaming,
 * delegating streaming and TypeCode lookup to EventChannelFactoryHelper so that both use the same
 * marshalling.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class EventChannelFactoryHolder
    implements org.omg.CORBA.portable.Streamable {
    public EventChannelFactory value;

    public EventChannelFactoryHolder() {
    }

    public EventChannelFactoryHolder(EventChannelFactory initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelFactoryHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelFactoryHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelFactoryHelper.write(out, value);
    }
}
