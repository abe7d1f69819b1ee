/*
 * Carries an Any[] in a public value field for out and inout parameters. Reading, writing and
 * TypeCode lookup all forward to AnysHelper, so the wire form matches the helper's.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AnysHolder implements Streamable {
    public AnysHolder() {}

    public AnysHolder(Any[] value) {
        this.value = value;
    }

    public Any[] value;
    public void _read(InputStream _stream) {
        value = AnysHelper.read(_stream);
    }

    public TypeCode _type() {
        return AnysHelper.type();
    }

    public void _write(OutputStream _stream) {
        AnysHelper.write(_stream,value);
    }
}
