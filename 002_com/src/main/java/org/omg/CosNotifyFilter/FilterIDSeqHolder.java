/*
 * Mutable box for a FilterID sequence used as an out or inout argument, with every stream and
 * TypeCode step delegated to FilterIDSeqHelper.
 */
package org.omg.CosNotifyFilter;

public final class FilterIDSeqHolder implements org.omg.CORBA.portable.Streamable {
	public int[] value;

	public FilterIDSeqHolder() {
	}

	public FilterIDSeqHolder(int[] value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		org.omg.CosNotifyFilter.FilterIDSeqHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return org.omg.CosNotifyFilter.FilterIDSeqHelper.type();
	}
}
