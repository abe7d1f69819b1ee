/*
 * Holds a Body byte array as an out or inout parameter, handing stream reads, writes and the
 * TypeCode to BodyHelper, whose read and write raise MARSHAL.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class BodyHolder implements Streamable {
    public byte [] value;

    public BodyHolder() {
    }

    public BodyHolder(byte [] initialValue) {
        this.value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = BodyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        BodyHelper.write(out, value);
    }

    public TypeCode _type() {
        return BodyHelper.type();
    }
}
