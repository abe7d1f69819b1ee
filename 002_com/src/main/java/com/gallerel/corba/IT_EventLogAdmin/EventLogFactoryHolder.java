/*
 * Holds an event log factory reference for out and inout parameters, passing streaming and the
 * type code on to the helper. The value stays null until it is set by the constructor or by _read.
 */
package com.gallerel.corba.IT_EventLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EventLogFactoryHolder implements Streamable {

    public EventLogFactory value;

    public EventLogFactoryHolder() {
    }
    public EventLogFactoryHolder(EventLogFactory initial) {
        value = initial;
    }
    public void _read(InputStream in) {
        value = EventLogFactoryHelper.read(in);
    }
    public void _write(OutputStream out) {
        EventLogFactoryHelper.write(out, value);
    }
    public TypeCode _type() {
        return EventLogFactoryHelper.type();
    }
}
