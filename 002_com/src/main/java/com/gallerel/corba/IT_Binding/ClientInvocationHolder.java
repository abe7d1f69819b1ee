/*
 * Streamable holder that keeps a ClientInvocation in the public value field for out and inout
 * arguments. All three Streamable methods hand off to ClientInvocationHelper, so _read and _write
 * throw MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientInvocationHolder implements Streamable {

    public ClientInvocation value;

    public ClientInvocationHolder() {
    }

    public ClientInvocationHolder(ClientInvocation _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = ClientInvocationHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ClientInvocationHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ClientInvocationHelper.type();
    }

}
