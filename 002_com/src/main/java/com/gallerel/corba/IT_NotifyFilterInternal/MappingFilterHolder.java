/*
 * Boxes a MappingFilter reference as a Streamable for out and inout parameters, with _read, _write
 * and _type all going through MappingFilterHelper. _read replaces value, leaving null for a nil
 * reference.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingFilterHolder
    implements Streamable {
    public MappingFilter value;

    public MappingFilterHolder() {
    }

    public MappingFilterHolder(MappingFilter value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = MappingFilterHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        MappingFilterHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return MappingFilterHelper.type();
    }
}
