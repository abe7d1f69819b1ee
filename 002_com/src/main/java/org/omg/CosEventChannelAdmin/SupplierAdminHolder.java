/*
 * Mutable wrapper holding a SupplierAdmin reference for out and inout parameters. All marshaling
 * and the TypeCode come from SupplierAdminHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class SupplierAdminHolder implements Streamable {
	public SupplierAdmin value;

	public SupplierAdminHolder() {
	}

	public SupplierAdminHolder(SupplierAdmin value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = SupplierAdminHelper.read(_stream);
	}

	public void _write(OutputStream _stream) {
		SupplierAdminHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return SupplierAdminHelper.type();
	}

}
