/*
 * Holds a byte[] authentication value for out and inout parameters, marshalling it through
 * SecurityServiceAuthenticationInfoHelper as a length-prefixed octet sequence; _read replaces
 * value with a newly allocated array.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class SecurityServiceAuthenticationInfoHolder implements
		org.omg.CORBA.portable.Streamable {
	public byte[] value;

	public SecurityServiceAuthenticationInfoHolder() {
	}

	public SecurityServiceAuthenticationInfoHolder(final byte[] initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SecurityServiceAuthenticationInfoHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SecurityServiceAuthenticationInfoHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SecurityServiceAuthenticationInfoHelper.type();
	}
}
