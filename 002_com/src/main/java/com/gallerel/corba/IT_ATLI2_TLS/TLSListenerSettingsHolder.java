/*
 * Holds a single TLSListenerSettings for CORBA out and inout passing; the Streamable methods
 * forward to TLSListenerSettingsHelper for stream reads, writes and the TypeCode.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TLSListenerSettingsHolder implements Streamable {
    public TLSListenerSettings value;

    public TLSListenerSettingsHolder() {
    }

    /**
     * Stores the given reference as is; null is accepted.
     */
    public TLSListenerSettingsHolder(TLSListenerSettings value) {
        this.value = value;
    }

    public void _read(InputStream is) {
        value = TLSListenerSettingsHelper.read(is);
    }

    public void _write(OutputStream os) {
        TLSListenerSettingsHelper.write(os, value);
    }

    public TypeCode _type() {
        return TLSListenerSettingsHelper.type();
    }
}
