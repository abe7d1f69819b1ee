/*
 * Streamable holder for the GIOP 1.2 reserved octets, for use as an out or inout parameter.
 * Reading, writing and its TypeCode are handed to the reservedHelper in this package.
 */
package org.omg.GIOP.RequestHeader_1_2Package;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class reservedHolder implements Streamable {
    /**
     * Null until it is set by a constructor or filled by _read.
     */
    public byte[] value;

    public reservedHolder() {
    }

    public reservedHolder(byte[] value) {
        this.value = value;
    }

    public void _read(InputStream input) {
        value = reservedHelper.read(input);
    }

    public void _write(OutputStream output) {
        reservedHelper.write(output, value);
    }

    public TypeCode _type() {
        return reservedHelper.type();
    }
}
