/*
 * Streamable wrapper that lets a ProxyInfo serve as an out or inout parameter. It forwards _read,
 * _write and _type to ProxyInfoHelper, and _read replaces value with a newly read ProxyInfo.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyInfoHolder implements Streamable {
    public ProxyInfo value;

    public ProxyInfoHolder() {
    }

    public ProxyInfoHolder(ProxyInfo value) {
        this.value = value;
    }

    public void _read(InputStream i) {
        value = ProxyInfoHelper.read(i);
    }

    public void _write(OutputStream o) {
        ProxyInfoHelper.write(o, value);
    }

    public TypeCode _type() {
        return ProxyInfoHelper.type();
    }
}
