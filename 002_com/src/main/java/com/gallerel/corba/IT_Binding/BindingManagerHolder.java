/*
 * Streamable wrapper that keeps a BindingManager in the public value field for out and inout
 * parameters. Its stream and type methods hand off to BindingManagerHelper, so _read and _write
 * end in MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BindingManagerHolder implements Streamable {

    public BindingManager value;

    public BindingManagerHolder() {
    }

    public BindingManagerHolder(BindingManager _arg) {
        value = _arg;
    }

    public void _read(InputStream istream) {
        value = BindingManagerHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        BindingManagerHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return BindingManagerHelper.type();
    }

}
