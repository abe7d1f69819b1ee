/*
 * Streamable container for one TLSTransport, letting it fill an out or inout parameter; each
 * Streamable method delegates to TLSTransportHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TLSTransportHolder implements Streamable {
    /**
     * Null until set by the constructor argument, direct assignment or _read.
     */
    public TLSTransport value;

    public TLSTransportHolder() {
    }

    public TLSTransportHolder(TLSTransport value) {
        this.value = value;
    }

    public void _read(InputStream is) {
        value = TLSTransportHelper.read(is);
    }

    public void _write(OutputStream os) {
        TLSTransportHelper.write(os, value);
    }

    public TypeCode _type() {
        return TLSTransportHelper.type();
    }
}
