/*
 * Wraps a SecurityServiceCredentialsInfo reference in a public value field for out and inout
 * parameters, delegating to SecurityServiceCredentialsInfoHelper. _type works, but _read and
 * _write reach helper methods that throw MARSHAL on every call.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class SecurityServiceCredentialsInfoHolder 
		implements org.omg.CORBA.portable.Streamable {
	
	public SecurityServiceCredentialsInfo value;

	public SecurityServiceCredentialsInfoHolder() {
	}

	public SecurityServiceCredentialsInfoHolder(
			final SecurityServiceCredentialsInfo initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SecurityServiceCredentialsInfoHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SecurityServiceCredentialsInfoHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SecurityServiceCredentialsInfoHelper.type();
	}
}
