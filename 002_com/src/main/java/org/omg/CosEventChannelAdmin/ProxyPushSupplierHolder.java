/*
 * Keeps a ProxyPushSupplier reference in a mutable value field so it can act as an out or inout
 * argument. Stream reading, writing and the TypeCode all come from ProxyPushSupplierHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ProxyPushSupplierHolder implements Streamable {
	public ProxyPushSupplier value;

	public ProxyPushSupplierHolder() {
	}

	public ProxyPushSupplierHolder(ProxyPushSupplier value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = ProxyPushSupplierHelper.read(_stream);
	}

	public void _write(OutputStream _stream) {
		ProxyPushSupplierHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return ProxyPushSupplierHelper.type();
	}

}
