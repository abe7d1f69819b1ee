/*
 * Marshals SecurityServiceAuthenticationInfo, an IDL alias for an unbounded octet sequence mapped
 * to byte[]. write puts a ulong length then the raw bytes, read reverses it, and insert and
 * extract wrap these around an Any after setting or checking the alias TypeCode that type() builds
 * once and caches in _type.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class SecurityServiceAuthenticationInfoHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a, final byte[] that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static byte[] extract(final org.omg.CORBA.Any a) {
		// equivalent ignores aliases, so an Any typed as a plain octet sequence is accepted as
		// well as one typed with this alias.
		if (!a.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			final org.omg.CORBA.ORB orb = _orb();
			org.omg.CORBA.TypeCode _tmpElemType;
			org.omg.CORBA.TypeCode _tmpType;
			_tmpElemType = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
			_tmpType = orb.create_sequence_tc(0, _tmpElemType);
			_type = orb.create_alias_tc(
					"IDL:iona.com/IT_TLS_API_INT/SecurityServiceAuthenticationInfo:1.0",
					"SecurityServiceAuthenticationInfo", _tmpType);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/SecurityServiceAuthenticationInfo:1.0";
	}

	public static byte[] read(final org.omg.CORBA.portable.InputStream s) {
		final byte[] that;
		// Example: a 3-byte value arrives as length 3 followed by exactly 3 octets; a length of 0
		// gives an empty array.
		final int len = s.read_ulong();
		that = new byte[len];
		s.read_octet_array(that, 0, len);
		return that;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final byte[] that) {
		// A null array fails here at that.length before anything is written.
		s.write_ulong(that.length);
		s.write_octet_array(that, 0, that.length);
	}

}
