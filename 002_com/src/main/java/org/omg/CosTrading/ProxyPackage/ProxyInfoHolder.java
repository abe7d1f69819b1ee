/*
 * Holder that carries a ProxyInfo as an out or inout parameter, moving value through
 * ProxyInfoHelper in _read and _write and reporting its struct TypeCode from _type.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.TypeCode;

public final class ProxyInfoHolder implements org.omg.CORBA.portable.Streamable {

    //instance variables
    public ProxyInfo value;
    public ProxyInfoHolder() {

    }
    public ProxyInfoHolder(ProxyInfo initialValue) {

        value = initialValue;
    }
    public void _read (org.omg.CORBA.portable.InputStream in) {

        value = ProxyInfoHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out) {

        ProxyInfoHelper.write(out, value);
    }

    public TypeCode _type() {
        return ProxyInfoHelper.type();
    }
}
