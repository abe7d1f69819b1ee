/*
 * Wraps a CreateProxyAction in a Streamable so it can be passed as an out or inout parameter.
 * _read, _write and _type each forward to CreateProxyActionHelper, and _read replaces value with a
 * newly read instance.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateProxyActionHolder implements Streamable {
    public CreateProxyAction value;

    public CreateProxyActionHolder() {
    }

    public CreateProxyActionHolder(CreateProxyAction value) {
        this.value = value;
    }

    public void _read(InputStream i) {
        value = CreateProxyActionHelper.read(i);
    }

    public void _write(OutputStream o) {
        CreateProxyActionHelper.write(o, value);
    }

    public TypeCode _type() {
        return CreateProxyActionHelper.type();
    }
}
