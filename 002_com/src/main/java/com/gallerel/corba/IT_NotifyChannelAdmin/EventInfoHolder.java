/*
 * Carries an EventInfo as an out or inout parameter and hands all marshalling and TypeCode lookup
 * to EventInfoHelper, so holder and helper share one wire layout.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventInfoHolder
    implements Streamable
{

    /**
     * Null until set by the constructor or by _read; _write passes it to the helper unchanged.
     */
    public EventInfo value;

    public EventInfoHolder() {
    }

    public EventInfoHolder(EventInfo value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = EventInfoHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        EventInfoHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return EventInfoHelper.type();
    }
}
