/*
 * Streamable wrapper that holds a Replica array for out or inout parameters; every operation
 * delegates to ReplicaListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public final class ReplicaListHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned or read; writing while it is null fails at the length access in
     * ReplicaListHelper.write.
     */
    public Replica[] value = null;

    public ReplicaListHolder() {}

    public ReplicaListHolder(Replica[] o)
    {
	value = o;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
	value = ReplicaListHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
	ReplicaListHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ReplicaListHelper.type();
    }
}
