/*
 * Mutable box for a ListenerRegistration reference so it can pass as a CORBA out or inout
 * argument; reading, writing and the typecode all go through ListenerRegistrationHelper.
 */
package com.gallerel.corba.IT_CFR;

public final class ListenerRegistrationHolder implements org.omg.CORBA.portable.Streamable
{
    public ListenerRegistration value;

    public ListenerRegistrationHolder()
    {
    }

    public ListenerRegistrationHolder(ListenerRegistration initial)
    {
	value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
	value = ListenerRegistrationHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
	ListenerRegistrationHelper.write(out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ListenerRegistrationHelper.type();
    }
}
