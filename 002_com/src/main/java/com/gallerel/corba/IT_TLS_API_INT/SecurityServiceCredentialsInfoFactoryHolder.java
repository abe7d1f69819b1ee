/*
 * Carries one SecurityServiceCredentialsInfoFactory reference in value for out and inout
 * parameters. _type returns the helper's cached interface TypeCode, while _read and _write
 * delegate to helper methods that throw MARSHAL, so streaming a holder never completes.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class SecurityServiceCredentialsInfoFactoryHolder implements
		org.omg.CORBA.portable.Streamable {
	public SecurityServiceCredentialsInfoFactory value;

	public SecurityServiceCredentialsInfoFactoryHolder() {
	}

	public SecurityServiceCredentialsInfoFactoryHolder(
			final SecurityServiceCredentialsInfoFactory initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SecurityServiceCredentialsInfoFactoryHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SecurityServiceCredentialsInfoFactoryHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SecurityServiceCredentialsInfoFactoryHelper.type();
	}
}
