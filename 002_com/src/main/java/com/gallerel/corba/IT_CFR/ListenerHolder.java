/*
 * Mutable box for a Listener reference so it can pass as a CORBA out or inout argument, marshalled
 * and typed through ListenerHelper.
 */
package com.gallerel.corba.IT_CFR;

public final class ListenerHolder implements org.omg.CORBA.portable.Streamable
{
    public Listener value;

    public ListenerHolder()
    {
    }

    public ListenerHolder(Listener initial)
    {
	value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = ListenerHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	ListenerHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ListenerHelper.type();
    }
}
