/*
 * Streamable wrapper that carries a ClientRequest in the public value field for out and inout
 * parameters. Its methods hand off to ClientRequestHelper, so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ClientRequestHolder implements Streamable {

    public ClientRequest value;

    public ClientRequestHolder() {
    }

    public ClientRequestHolder(ClientRequest _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = ClientRequestHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ClientRequestHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ClientRequestHelper.type();
    }

}
