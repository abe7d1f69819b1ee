/*
 * Holds one BasicLogFactory reference in a public value field for out and inout arguments. Its
 * _read goes through BasicLogFactoryHelper.read, so the stored reference has already been
 * narrowed.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BasicLogFactoryHolder implements Streamable {
    public BasicLogFactoryHolder() {}

    public BasicLogFactoryHolder(BasicLogFactory value) {
        this.value = value;
    }

    public BasicLogFactory value;
    public void _read(InputStream _stream) {
        value = BasicLogFactoryHelper.read(_stream);
    }

    public TypeCode _type() {
        return BasicLogFactoryHelper.type();
    }

    public void _write(OutputStream _stream) {
        BasicLogFactoryHelper.write(_stream,value);
    }
}
