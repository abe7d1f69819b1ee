/*
 * Provides the CORBA helper operations for TLSIntListenerSettings: a cached interface TypeCode,
 * Any insertion and extraction, and narrowing. Because read and write throw MARSHAL whatever the
 * stream, insert and extract cannot complete, and narrow is the one method that returns a
 * reference.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class TLSIntListenerSettingsHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a,
			final TLSIntListenerSettings that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static TLSIntListenerSettings extract(final org.omg.CORBA.Any a) {
		// equal rather than equivalent, so only this exact interface TypeCode is accepted;
		// anything else gets BAD_TYPECODE.
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			final org.omg.CORBA.ORB orb = _orb();
			_type = orb.create_interface_tc(id(), "TLSIntListenerSettings");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/TLSIntListenerSettings:1.0";
	}

	public static TLSIntListenerSettings read(
			final org.omg.CORBA.portable.InputStream s) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final TLSIntListenerSettings value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static TLSIntListenerSettings narrow(final org.omg.CORBA.Object obj)
			throws org.omg.CORBA.BAD_PARAM {
		// Null returns null; an object not implementing TLSIntListenerSettings raises BAD_PARAM
		// without any remote check.
		if (obj == null)
			return null;
		if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettings)
			return (com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettings) obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
