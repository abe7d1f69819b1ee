/*
 * Holds an OutputStream reference as an out or inout parameter, passing reads, writes and the
 * TypeCode request to OutputStreamHelper; its read and write raise MARSHAL.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class OutputStreamHolder implements Streamable
{
    public OutputStream value;

    public OutputStreamHolder() {
    }

    public OutputStreamHolder(OutputStream initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = OutputStreamHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        OutputStreamHelper.write(o, value);
    }

    public TypeCode _type() {
        return OutputStreamHelper.type();
    }
}
