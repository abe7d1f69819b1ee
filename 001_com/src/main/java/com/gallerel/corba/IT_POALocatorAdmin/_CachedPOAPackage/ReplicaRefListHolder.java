/*
 * Holds an array of object references for out and inout parameters, passing stream I/O and
 * TypeCode lookup to ReplicaRefListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of alias "ReplicaRefList"
 */

public final class ReplicaRefListHolder
        implements Streamable
{
    public org.omg.CORBA.Object[] value;
    public ReplicaRefListHolder()
    {
    }
    public ReplicaRefListHolder(org.omg.CORBA.Object[] value)
    {
        this.value = value;
    }
    public void _read (InputStream _stream)
    {
        // Replaces the array reference with a new array sized by the count on the stream.
        value = ReplicaRefListHelper.read(_stream);
    }
    public TypeCode _type()
    {
        return ReplicaRefListHelper.type();
    }
    public void _write (OutputStream _stream)
    {
        // value must be non-null, since the helper writes its length before the elements.
        ReplicaRefListHelper.write(_stream, value);
    }
}
