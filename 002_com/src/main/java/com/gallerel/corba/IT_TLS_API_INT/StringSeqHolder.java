/*
 * Holds a String[] for out and inout parameters; _read replaces value with a newly read array, and
 * _write sends value as a count followed by its strings.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class StringSeqHolder implements org.omg.CORBA.portable.Streamable {
	public String value[];

	public StringSeqHolder() {
	}

	public StringSeqHolder(final String[] initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = StringSeqHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		StringSeqHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return StringSeqHelper.type();
	}
}
