/*
 * Holds one SecurityPolicyChecker in a public value field for out and inout parameters; because
 * the helper's read and write always throw MARSHAL, _read and _write always fail, while _type
 * works.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class SecurityPolicyCheckerHolder implements
		org.omg.CORBA.portable.Streamable {
	public SecurityPolicyChecker value;

	public SecurityPolicyCheckerHolder() {
	}

	public SecurityPolicyCheckerHolder(final SecurityPolicyChecker initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SecurityPolicyCheckerHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SecurityPolicyCheckerHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SecurityPolicyCheckerHelper.type();
	}
}
