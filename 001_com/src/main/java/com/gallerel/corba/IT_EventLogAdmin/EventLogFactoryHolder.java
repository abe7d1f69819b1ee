/*
 * Wraps a single EventLogFactory reference so it can be passed as an out or inout argument. _read,
 * _write and _type all delegate to EventLogFactoryHelper, so the holder marshals exactly as the
 * helper does.
 */
package com.gallerel.corba.IT_EventLogAdmin;

/**
 * Generated from IDL interface "EventLogFactory".
 */

public final class EventLogFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{

    public EventLogFactoryHolder() {}

    public EventLogFactoryHolder(final com.gallerel.corba.IT_EventLogAdmin.EventLogFactory _val)
    {
        value = _val;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        com.gallerel.corba.IT_EventLogAdmin.EventLogFactoryHelper.write(_stream,value);
    }

    /**
     * Null after the no-argument constructor, and replaced on each _read.
     */
    public com.gallerel.corba.IT_EventLogAdmin.EventLogFactory value;

}
