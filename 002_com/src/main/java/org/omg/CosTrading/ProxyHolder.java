/*
 * Holder for a Proxy object reference, used for out and inout parameters and for Any streaming;
 * reading, writing and the type code all go through ProxyHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of Java holder class for interface "Proxy"
 */
public final class ProxyHolder implements Streamable {
    public org.omg.CosTrading.Proxy value;

    public ProxyHolder() {
    }

    public ProxyHolder(org.omg.CosTrading.Proxy value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        // Reads through narrow, so a reference that is not a Proxy throws BAD_PARAM.
        value = ProxyHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        ProxyHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return ProxyHelper.type();
    }
}
