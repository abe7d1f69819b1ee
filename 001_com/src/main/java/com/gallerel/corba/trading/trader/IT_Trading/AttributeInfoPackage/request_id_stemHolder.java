/*
 * Wraps a byte array so it can serve as a CORBA out or inout parameter; reading, writing and the
 * type code all delegate to request_id_stemHelper, so the wire form matches that helper's.
 */
package com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class request_id_stemHolder implements Streamable {
    /**
     * Stays null until it is set through the constructor or _read.
     */
    public byte[] value;

    public request_id_stemHolder() {
    }

    public request_id_stemHolder(byte[] value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = request_id_stemHelper.read(_stream);
    }

    public TypeCode _type() {
        return request_id_stemHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        request_id_stemHelper.write(_stream, value);
    }

}
