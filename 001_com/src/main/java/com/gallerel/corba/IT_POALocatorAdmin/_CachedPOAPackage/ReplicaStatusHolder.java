/*
 * Holds a ReplicaStatus for out and inout parameters, passing stream I/O and TypeCode lookup to
 * ReplicaStatusHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of enum "ReplicaStatus"
 */

public final class ReplicaStatusHolder
        implements Streamable
{
    public ReplicaStatus value;
    public ReplicaStatusHolder()
    {
    }
    public ReplicaStatusHolder(ReplicaStatus value)
    {
        this.value = value;
    }
    public void _read (InputStream _stream)
    {
        // An unknown number on the stream leaves IT_ENUM_MAX here instead of failing.
        value = ReplicaStatusHelper.read(_stream);
    }
    public TypeCode _type()
    {
        return ReplicaStatusHelper.type();
    }
    public void _write (OutputStream _stream)
    {
        // value must be non-null, because the helper calls value() on it.
        ReplicaStatusHelper.write(_stream, value);
    }
}
