/*
 * Streamable holder with a public value field that carries a ClientInterceptorFactory as an out or
 * inout argument. The _read, _write and _type methods all go through
 * ClientInterceptorFactoryHelper, so streaming the holder raises MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientInterceptorFactoryHolder implements Streamable {

    public ClientInterceptorFactory value;

    public ClientInterceptorFactoryHolder() {
    }

    public ClientInterceptorFactoryHolder(ClientInterceptorFactory _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = ClientInterceptorFactoryHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ClientInterceptorFactoryHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ClientInterceptorFactoryHelper.type();
    }

}
