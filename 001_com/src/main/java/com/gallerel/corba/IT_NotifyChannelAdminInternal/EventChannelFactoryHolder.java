/*
 * Lets an EventChannelFactory travel as a CORBA out or inout parameter through the helper's read,
 * write and type.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelFactoryHolder implements Streamable
{
    /**
     * Null by default. _read overwrites it with the narrowed reference from the stream.
     */
    public EventChannelFactory value;

    public EventChannelFactoryHolder()
    {
    }

    public EventChannelFactoryHolder(EventChannelFactory value)
    {
        this.value = value;
    }

    public void _read(InputStream in) {
        value = EventChannelFactoryHelper.read(in);
    }

    public TypeCode _type() {
        return EventChannelFactoryHelper.type();
    }

    public void _write(OutputStream out) {
        EventChannelFactoryHelper.write(out, value);
    }
}
