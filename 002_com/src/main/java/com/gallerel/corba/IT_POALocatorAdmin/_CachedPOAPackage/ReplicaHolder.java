/*
 * Streamable wrapper for a Replica out or inout value; _read, _write and _type all delegate to
 * ReplicaHelper, and value stays null until it is set or read.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public final class ReplicaHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Replica value = null;

    public ReplicaHolder() {}

    public ReplicaHolder(Replica o)
    {
	value = o;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
	value = ReplicaHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
	ReplicaHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ReplicaHelper.type();
    }
}
