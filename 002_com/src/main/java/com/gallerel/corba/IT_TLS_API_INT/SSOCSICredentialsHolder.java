/*
 * Wraps one SSOCSICredentials in a public value field for CORBA out and inout parameters; _read
 * replaces value, and _read, _write and _type all delegate to SSOCSICredentialsHelper.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class SSOCSICredentialsHolder implements org.omg.CORBA.portable.Streamable {
	public SSOCSICredentials value;

	public SSOCSICredentialsHolder() {
	}

	public SSOCSICredentialsHolder(final SSOCSICredentials initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SSOCSICredentialsHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SSOCSICredentialsHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SSOCSICredentialsHelper.type();
	}
}
