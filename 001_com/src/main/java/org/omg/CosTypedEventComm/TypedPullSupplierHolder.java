/*
 * Carries one TypedPullSupplier reference so it can be passed as an out or inout argument. _read
 * and _write hand marshalling to TypedPullSupplierHelper, and _read replaces whatever value was
 * held before.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TypedPullSupplierHolder implements Streamable {
    public TypedPullSupplier value;

    public TypedPullSupplierHolder() {
    }

    public TypedPullSupplierHolder(TypedPullSupplier value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = TypedPullSupplierHelper.read(_stream);
    }

    public TypeCode _type() {
        return TypedPullSupplierHelper.type();
    }

    public void _write(OutputStream _stream) {
        TypedPullSupplierHelper.write(_stream, value);
    }
}
