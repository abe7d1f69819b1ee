/*
 * Holds one Replica for out and inout parameters, passing stream reading, writing and TypeCode
 * lookup to ReplicaHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of struct "Replica"
 */

public final class ReplicaHolder
        implements Streamable
{
    public Replica value;
    public ReplicaHolder()
    {
    }
    public ReplicaHolder(Replica value)
    {
        this.value = value;
    }
    public void _read (InputStream _stream)
    {
        // Replaces value with a newly read Replica rather than filling in the existing one.
        value = ReplicaHelper.read(_stream);
    }
    public TypeCode _type()
    {
        return ReplicaHelper.type();
    }
    public void _write (OutputStream _stream)
    {
        // value must be non-null, because ReplicaHelper.write reads its fields.
        ReplicaHelper.write(_stream, value);
    }
}
