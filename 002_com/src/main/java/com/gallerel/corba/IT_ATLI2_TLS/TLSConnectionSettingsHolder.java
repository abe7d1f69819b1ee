/*
 * Streamable box for one TLSConnectionSettings, used where CORBA needs an out or inout slot;
 * reading, writing and type lookup all go through TLSConnectionSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TLSConnectionSettingsHolder implements Streamable {
    /**
     * Public field that callers set before writing and inspect after reading.
     */
    public TLSConnectionSettings value;

    public TLSConnectionSettingsHolder() {
    }

    public TLSConnectionSettingsHolder(TLSConnectionSettings value) {
        this.value = value;
    }

    public void _read(InputStream is) {
        value = TLSConnectionSettingsHelper.read(is);
    }

    public void _write(OutputStream os) {
        TLSConnectionSettingsHelper.write(os, value);
    }

    public TypeCode _type() {
        return TLSConnectionSettingsHelper.type();
    }
}
