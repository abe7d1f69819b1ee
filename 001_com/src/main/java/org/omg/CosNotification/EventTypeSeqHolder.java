/*
 * Boxes an EventType array for CORBA out or inout arguments, delegating marshalling and the
 * TypeCode to EventTypeSeqHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventTypeSeqHolder
    implements Streamable
{

    public EventType value[];

    public EventTypeSeqHolder()
    {
    }

    public EventTypeSeqHolder(EventType aeventtype[])
    {
        value = aeventtype;
    }

    public void _read(InputStream inputstream)
    {
        // Replaces the field with a fresh array sized to the decoded count rather than filling the
        // old one.
        value = EventTypeSeqHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return EventTypeSeqHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        EventTypeSeqHelper.write(outputstream, value);
    }
}
