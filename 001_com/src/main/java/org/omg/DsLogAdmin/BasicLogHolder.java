/*
 * Holds one BasicLog reference in a public value field for out and inout arguments. All stream and
 * TypeCode work forwards to BasicLogHelper, so a reference from _read has already been narrowed.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BasicLogHolder implements Streamable {
    public BasicLogHolder() {}

    public BasicLogHolder(BasicLog value) {
        this.value = value;
    }

    public BasicLog value;
    public void _read(InputStream _stream) {
        value = BasicLogHelper.read(_stream);
    }

    public TypeCode _type() {
        return BasicLogHelper.type();
    }

    public void _write(OutputStream _stream) {
        BasicLogHelper.write(_stream,value);
    }
}
