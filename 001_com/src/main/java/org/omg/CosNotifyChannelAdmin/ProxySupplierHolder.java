/*
 * Holds one ProxySupplier reference in the public value field so it can be passed as an out or
 * inout argument; _read, _write and _type all delegate to ProxySupplierHelper, which does the
 * stream encoding and supplies the TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxySupplierHolder implements org.omg.CORBA.portable.Streamable {
	public org.omg.CosNotifyChannelAdmin.ProxySupplier value;

	public ProxySupplierHolder() {
	}

	public ProxySupplierHolder(final org.omg.CosNotifyChannelAdmin.ProxySupplier initialValue) {
		this.value = initialValue;
	}

	public void _read(final org.omg.CORBA.portable.InputStream _stream) {
		this.value = org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {
		org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.write(_stream, this.value);
	}

}
