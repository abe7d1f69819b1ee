/*
 * Holds a Replica array for out and inout parameters, with stream I/O and TypeCode lookup passed
 * to ReplicaListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of alias "ReplicaList"
 */

public final class ReplicaListHolder
        implements Streamable
{
    public Replica[] value;
    public ReplicaListHolder()
    {
    }
    public ReplicaListHolder(Replica[] value)
    {
        this.value = value;
    }
    public void _read (InputStream _stream)
    {
        // Replaces the array reference with a new array whose length comes from the stream.
        value = ReplicaListHelper.read(_stream);
    }
    public TypeCode _type()
    {
        return ReplicaListHelper.type();
    }
    public void _write (OutputStream _stream)
    {
        // value must be non-null, since the helper writes its length first.
        ReplicaListHelper.write(_stream, value);
    }
}
