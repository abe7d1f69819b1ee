/*
 * Out and inout carrier for a ProxyType; the public value field is read and written through
 * ProxyTypeHelper, so a code outside 0 to 7 read into it becomes IT_ENUM_MAX.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyTypeHolder implements org.omg.CORBA.portable.Streamable {
	public org.omg.CosNotifyChannelAdmin.ProxyType value;

	public ProxyTypeHolder() {
	}

	public ProxyTypeHolder(final org.omg.CosNotifyChannelAdmin.ProxyType initialValue) {
		this.value = initialValue;
	}

	public void _read(final org.omg.CORBA.portable.InputStream _stream) {
		this.value = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_stream);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _stream) {
		org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.write(_stream, this.value);
	}

}
