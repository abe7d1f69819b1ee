/*
 * Wraps one AvailabilityStatus in a public value field for out and inout arguments. Its stream and
 * TypeCode methods forward to AvailabilityStatusHelper, and each _read replaces the field with a
 * new struct.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AvailabilityStatusHolder implements Streamable {
    public AvailabilityStatusHolder() {}

    public AvailabilityStatusHolder(AvailabilityStatus value) {
        this.value = value;
    }

    public AvailabilityStatus value;
    public void _read(InputStream _stream) {
        value = AvailabilityStatusHelper.read(_stream);
    }

    public TypeCode _type() {
        return AvailabilityStatusHelper.type();
    }

    public void _write(OutputStream _stream) {
        AvailabilityStatusHelper.write(_stream,value);
    }
}
