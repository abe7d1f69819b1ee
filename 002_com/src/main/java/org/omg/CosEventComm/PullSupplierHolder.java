/*
 * Wraps a PullSupplier reference in a mutable value field for out or inout arguments; stream
 * reads, writes and the type code all delegate to PullSupplierHelper.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class PullSupplierHolder implements Streamable {

    public PullSupplier value;
    public PullSupplierHolder() {
    }

    public PullSupplierHolder(PullSupplier value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = PullSupplierHelper.read(_stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        PullSupplierHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return PullSupplierHelper.type();
    }

}
