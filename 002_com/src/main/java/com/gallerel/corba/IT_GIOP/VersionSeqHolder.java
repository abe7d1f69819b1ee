/*
 * Holds a Version array for out and inout parameters, delegating reads, writes and the alias
 * typecode to VersionSeqHelper.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class VersionSeqHolder implements Streamable
{
    public org.omg.GIOP.Version[] value;

    public VersionSeqHolder() {}
    public VersionSeqHolder(org.omg.GIOP.Version[] initial) { value = initial; }
    public void _read(InputStream i) { value = VersionSeqHelper.read(i); }
    public void _write(OutputStream o) { VersionSeqHelper.write(o, value); }
    public TypeCode _type() { return VersionSeqHelper.type(); }
}
