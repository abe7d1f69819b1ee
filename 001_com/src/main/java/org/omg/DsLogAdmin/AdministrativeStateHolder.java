/*
 * Holds one AdministrativeState in a public value field so it can serve as an out or inout
 * argument. _read, _write and _type all forward to AdministrativeStateHelper, so the stream format
 * and TypeCode match the helper's.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AdministrativeStateHolder implements Streamable {
    public AdministrativeStateHolder() {}

    public AdministrativeStateHolder(AdministrativeState value) {
        this.value = value;
    }

    public AdministrativeState value;
    public void _read(InputStream _stream) {
        value = AdministrativeStateHelper.read(_stream);
    }

    public TypeCode _type() {
        return AdministrativeStateHelper.type();
    }

    public void _write(OutputStream _stream) {
        AdministrativeStateHelper.write(_stream,value);
    }
}
