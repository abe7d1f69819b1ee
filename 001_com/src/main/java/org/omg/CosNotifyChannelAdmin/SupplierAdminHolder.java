/*
 * Mutable container for a SupplierAdmin reference, used where an operation passes one as an out or
 * inout parameter. Its stream methods delegate to SupplierAdminHelper, and _read replaces value
 * with the narrowed reference.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SupplierAdminHolder implements Streamable {
    public SupplierAdmin value;

    public SupplierAdminHolder() {
    }

    public SupplierAdminHolder(SupplierAdmin value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = SupplierAdminHelper.read(_stream);
    }

    public TypeCode _type() {
        return SupplierAdminHelper.type();
    }

    public void _write(OutputStream _stream) {
        SupplierAdminHelper.write(_stream, value);
    }

}
