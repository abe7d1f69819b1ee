/*
 * Streamable holder that carries a ClientInterceptor in its public value field for out and inout
 * parameters. The _read, _write and _type methods hand off to ClientInterceptorHelper, so reading
 * or writing the holder throws MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientInterceptorHolder implements Streamable {

    public ClientInterceptor value;

    public ClientInterceptorHolder() {
    }

    public ClientInterceptorHolder(ClientInterceptor _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = ClientInterceptorHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ClientInterceptorHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ClientInterceptorHelper.type();
    }

}
