/*
 * Supplies the static CORBA plumbing for SecurityServiceCredentialsInfoFactory references. type()
 * lazily creates an interface TypeCode from id() and keeps it in _type for later calls; insert
 * tags an Any with it, and extract checks the tag before reading. Both stream methods throw
 * MARSHAL for any input, so only narrow produces a reference.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class SecurityServiceCredentialsInfoFactoryHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a,
			final SecurityServiceCredentialsInfoFactory that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static SecurityServiceCredentialsInfoFactory extract(
			final org.omg.CORBA.Any a) {
		// equal demands an identical TypeCode, so even an alias of this interface is refused with
		// BAD_TYPECODE.
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			final org.omg.CORBA.ORB orb = _orb();
			_type = orb.create_interface_tc(id(),
					"SecurityServiceCredentialsInfoFactory");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/SecurityServiceCredentialsInfoFactory:1.0";
	}

	public static SecurityServiceCredentialsInfoFactory read(
			final org.omg.CORBA.portable.InputStream s) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final SecurityServiceCredentialsInfoFactory value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static SecurityServiceCredentialsInfoFactory narrow(
			final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
		// Null maps to null; only an object that already implements the Java interface is cast,
		// and all others raise BAD_PARAM.
		if (obj == null)
			return null;
		if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactory)
			return (com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactory) obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
