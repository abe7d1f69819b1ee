/*
 * Holds an EventChannelFactory reference in the public field value for CORBA out and inout use,
 * with marshalling and the TypeCode delegated to EventChannelFactoryHelper.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventChannelFactoryHolder
    implements Streamable
{
    //  instance variables
    public EventChannelFactory value;

    //  constructors
    public EventChannelFactoryHolder()
    {
        this.value = null;
    }

    public EventChannelFactoryHolder(EventChannelFactory initialValue)
    {
        this.value = initialValue;
    }

    //  instance methods
    public void _read(InputStream i)
    {
        // Narrowing returns null for a null reference and throws BAD_PARAM when the object is not
        // an EventChannelFactory.
        this.value = EventChannelFactoryHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        EventChannelFactoryHelper.write(o, this.value);
    }

    public TypeCode _type()
    {
        return EventChannelFactoryHelper.type();
    }
}
