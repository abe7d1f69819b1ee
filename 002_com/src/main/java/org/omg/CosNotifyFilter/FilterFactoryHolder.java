/*
 * Carries a FilterFactory reference in a mutable box so it can be passed as an out or inout
 * argument, with reading, writing and TypeCode all delegated to FilterFactoryHelper.
 */
package org.omg.CosNotifyFilter;

public final class FilterFactoryHolder implements org.omg.CORBA.portable.Streamable {
	public FilterFactory value;

	public FilterFactoryHolder() {
	}

	public FilterFactoryHolder(FilterFactory value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = org.omg.CosNotifyFilter.FilterFactoryHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		org.omg.CosNotifyFilter.FilterFactoryHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.CosNotifyFilter.FilterFactoryHelper.type();
	}
}
