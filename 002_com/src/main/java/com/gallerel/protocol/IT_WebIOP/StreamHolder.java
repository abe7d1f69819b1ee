/*
 * Holds a Stream reference as an out or inout parameter, delegating reads, writes and the TypeCode
 * to StreamHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class StreamHolder implements Streamable
{
    public Stream value;

    public StreamHolder() {
    }

    public StreamHolder(Stream initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = StreamHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        StreamHelper.write(o, value);
    }

    public TypeCode _type() {
        return StreamHelper.type();
    }
}
