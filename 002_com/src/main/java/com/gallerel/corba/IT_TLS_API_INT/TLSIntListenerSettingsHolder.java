/*
 * Keeps a TLSIntListenerSettings reference in value for out and inout parameters; _type gives the
 * helper's TypeCode, and _read and _write always fail with MARSHAL from the helper.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class TLSIntListenerSettingsHolder implements
		org.omg.CORBA.portable.Streamable {
	public TLSIntListenerSettings value;

	public TLSIntListenerSettingsHolder() {
	}

	public TLSIntListenerSettingsHolder(final TLSIntListenerSettings initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = TLSIntListenerSettingsHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		TLSIntListenerSettingsHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TLSIntListenerSettingsHelper.type();
	}
}
