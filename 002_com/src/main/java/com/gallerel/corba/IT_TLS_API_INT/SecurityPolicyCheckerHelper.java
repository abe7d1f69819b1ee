/*
 * Converts SecurityPolicyChecker references for CORBA use: type() builds the interface TypeCode
 * once from id() and caches it in _type, and insert and extract tag or check an Any around write
 * and read. Those two throw MARSHAL unconditionally, so narrow is the path that returns a usable
 * reference.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class SecurityPolicyCheckerHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a,
			final SecurityPolicyChecker that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static SecurityPolicyChecker extract(final org.omg.CORBA.Any a) {
		// Uses equal, not equivalent, so the Any must carry exactly this interface TypeCode; any
		// other type gets BAD_TYPECODE before read is reached.
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			final org.omg.CORBA.ORB orb = _orb();
			_type = orb.create_interface_tc(id(), "SecurityPolicyChecker");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/SecurityPolicyChecker:1.0";
	}

	public static SecurityPolicyChecker read(
			final org.omg.CORBA.portable.InputStream s) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final SecurityPolicyChecker value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static SecurityPolicyChecker narrow(final org.omg.CORBA.Object obj)
			throws org.omg.CORBA.BAD_PARAM {
		// A null reference narrows to null; a non-null object that does not implement the Java
		// interface gets BAD_PARAM, with no remote type check.
		if (obj == null)
			return null;
		if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.SecurityPolicyChecker)
			return (com.gallerel.corba.IT_TLS_API_INT.SecurityPolicyChecker) obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}
}
