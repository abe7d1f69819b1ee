/*
 * Wraps one TLSConnection in a Streamable so it can travel as an out or inout argument; _read,
 * _write and _type each delegate to TLSConnectionHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TLSConnectionHolder implements Streamable {
    /**
     * Null after the no-argument constructor until assigned or read.
     */
    public TLSConnection value;

    public TLSConnectionHolder() {
    }

    public TLSConnectionHolder(TLSConnection value) {
        this.value = value;
    }

    public void _read(InputStream is) {
        value = TLSConnectionHelper.read(is);
    }

    public void _write(OutputStream os) {
        TLSConnectionHelper.write(os, value);
    }

    public TypeCode _type() {
        return TLSConnectionHelper.type();
    }
}
