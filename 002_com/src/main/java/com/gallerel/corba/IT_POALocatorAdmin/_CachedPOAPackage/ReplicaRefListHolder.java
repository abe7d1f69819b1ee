/*
 * Streamable wrapper that carries a ReplicaRefList value for out or inout parameters; _read,
 * _write and _type delegate to ReplicaRefListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public final class ReplicaRefListHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is assigned or filled by _read; _write needs it to be non-null.
     */
    public org.omg.CORBA.Object[] value = null;

    public ReplicaRefListHolder() {}

    public ReplicaRefListHolder(org.omg.CORBA.Object[] o)
    {
	value = o;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
	value = ReplicaRefListHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
	ReplicaRefListHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ReplicaRefListHelper.type();
    }
}
