/*
 * Holds one EventListener reference so it can be passed as an out or inout CORBA argument; _read,
 * _write and _type forward to EventListenerHelper, so the holder has no wire format of its own.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventListenerHolder implements Streamable {
    public EventListener value;

    public EventListenerHolder() {
    }

    public EventListenerHolder(EventListener initialValue) {
        value = initialValue;
    }

    public void _read(InputStream i) {
        value = EventListenerHelper.read(i);
    }

    public void _write(OutputStream o) {
        EventListenerHelper.write(o, value);
    }

    public TypeCode _type() {
        return EventListenerHelper.type();
    }

}
