/*
 * Holds one EventChannelFactory reference so it can be passed as an out or inout parameter, with
 * reading, writing and TypeCode lookup all delegated to EventChannelFactoryHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class EventChannelFactoryHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Stays null unless the second constructor or _read assigns it.
     */
    public EventChannelFactory value = null;

    public EventChannelFactoryHolder() {

    }

    public EventChannelFactoryHolder(EventChannelFactory initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EventChannelFactoryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EventChannelFactoryHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EventChannelFactoryHelper.type();
    }
}
