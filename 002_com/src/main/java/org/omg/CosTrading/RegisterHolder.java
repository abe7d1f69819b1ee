/*
 * Holder for a Register object reference, used for out and inout parameters and for Any streaming;
 * reading, writing and the type code all go through RegisterHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of Java holder class for interface "Register"
 */
public final class RegisterHolder implements Streamable {
    public org.omg.CosTrading.Register value;

    public RegisterHolder() {
    }

    public RegisterHolder(org.omg.CosTrading.Register value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        // A reference that is neither null nor a Register makes narrow throw BAD_PARAM.
        value = RegisterHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        RegisterHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return RegisterHelper.type();
    }
}
