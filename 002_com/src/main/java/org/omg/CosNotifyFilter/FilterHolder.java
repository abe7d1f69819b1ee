/*
 * Mutable box holding a Filter reference for out and inout parameters, with streaming and TypeCode
 * both delegated to FilterHelper.
 */
package org.omg.CosNotifyFilter;

public final class FilterHolder implements org.omg.CORBA.portable.Streamable {
	public Filter value;

	public FilterHolder() {
	}

	public FilterHolder(Filter value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = org.omg.CosNotifyFilter.FilterHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		org.omg.CosNotifyFilter.FilterHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.CosNotifyFilter.FilterHelper.type();
	}
}
