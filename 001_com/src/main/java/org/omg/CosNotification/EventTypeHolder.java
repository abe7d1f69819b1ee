/*
 * Boxes one EventType so it can be passed as a CORBA out or inout argument, delegating stream
 * reads, writes and the TypeCode to EventTypeHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventTypeHolder
    implements Streamable
{

    public EventType value;

    public EventTypeHolder()
    {
    }

    public EventTypeHolder(EventType initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream inputstream)
    {
        value = EventTypeHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return EventTypeHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        // The no-argument constructor leaves value null, so set it before writing.
        EventTypeHelper.write(outputstream, value);
    }
}
