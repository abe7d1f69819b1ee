/*
 * Streamable wrapper for a ReplicaStatus out or inout value; _read, _write and _type delegate to
 * ReplicaStatusHelper, and value stays null until it is set.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public final class ReplicaStatusHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ReplicaStatus value = null;

    public ReplicaStatusHolder() {}

    public ReplicaStatusHolder(ReplicaStatus o)
    {
	value = o;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
	value = ReplicaStatusHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
	ReplicaStatusHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ReplicaStatusHelper.type();
    }
}
