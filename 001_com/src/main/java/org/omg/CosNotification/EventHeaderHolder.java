/*
 * Wraps an EventHeader in a mutable Streamable box so it can travel as a CORBA out or inout
 * argument, with stream reads, writes and the TypeCode all delegated to EventHeaderHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventHeaderHolder
    implements Streamable
{

    public EventHeader value;

    public EventHeaderHolder()
    {
    }

    public EventHeaderHolder(EventHeader initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream inputstream)
    {
        // Replaces any earlier value with the newly decoded one.
        value = EventHeaderHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return EventHeaderHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        EventHeaderHelper.write(outputstream, value);
    }
}
