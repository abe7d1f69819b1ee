/*
 * Holds static helpers for SecurityServiceCredentialsInfo references: a TypeCode built on first
 * use from id() and reused from _type, Any insertion and extraction, and narrowing. insert sets
 * the Any's type before writing and extract validates it before reading, but read and write both
 * throw MARSHAL, leaving narrow as the working conversion.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class SecurityServiceCredentialsInfoHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a,
			final SecurityServiceCredentialsInfo that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static SecurityServiceCredentialsInfo extract(
			final org.omg.CORBA.Any a) {
		// An Any whose TypeCode is not equal to this interface type, including an alias of it, is
		// rejected here.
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
					"SecurityServiceCredentialsInfo");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/SecurityServiceCredentialsInfo:1.0";
	}

	public static SecurityServiceCredentialsInfo read(
			final org.omg.CORBA.portable.InputStream s) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final SecurityServiceCredentialsInfo value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static SecurityServiceCredentialsInfo narrow(
			final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
		// Narrowing is a local instanceof test: null passes through, and a non-implementing object
		// raises BAD_PARAM.
		if (obj == null)
			return null;
		if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo)
			return (com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo) obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
