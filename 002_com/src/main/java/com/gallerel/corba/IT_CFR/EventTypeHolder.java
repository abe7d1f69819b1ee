/*
 * Mutable box for one EventType so it can serve as a CORBA out or inout argument; reading, writing
 * and the typecode all come from EventTypeHelper, and value stays null until set or read.
 */
package com.gallerel.corba.IT_CFR;

public final class EventTypeHolder implements org.omg.CORBA.portable.Streamable
{
    public EventType value;

    public EventTypeHolder()
    {
    }

    public EventTypeHolder(EventType initial)
    {
	value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = EventTypeHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	EventTypeHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return EventTypeHelper.type();
    }
}
