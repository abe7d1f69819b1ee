/*
 * Streamable holder with a public value field that carries a ClientRequestInterceptor as an out or
 * inout argument. The _read, _write and _type methods all go through
 * ClientRequestInterceptorHelper, so reading or writing the holder throws MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientRequestInterceptorHolder implements Streamable {

    public ClientRequestInterceptor value;

    public ClientRequestInterceptorHolder() {
    }

    public ClientRequestInterceptorHolder(ClientRequestInterceptor _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = ClientRequestInterceptorHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ClientRequestInterceptorHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ClientRequestInterceptorHelper.type();
    }

}
