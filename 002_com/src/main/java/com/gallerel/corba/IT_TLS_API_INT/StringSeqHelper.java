/*
 * Marshals StringSeq, an IDL alias for an unbounded sequence of strings, mapped to String[]. The
 * wire form is a ulong count followed by each string in order; type() caches the alias TypeCode,
 * and insert and extract apply the same form inside an Any.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class StringSeqHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a, final String[] that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static String[] extract(final org.omg.CORBA.Any a) {
		// equivalent rather than equal, so an Any typed as the bare string sequence also passes.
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
			_tmpElemType = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			_tmpType = orb.create_sequence_tc(0, _tmpElemType);
			_type = orb.create_alias_tc("IDL:iona.com/IT_TLS_API_INT/StringSeq:1.0", "StringSeq", _tmpType);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/StringSeq:1.0";
	}

	public static String[] read(final org.omg.CORBA.portable.InputStream s) {
		String[] that;
		int i0;
		// The count sizes the array before any element is read; a count of 0 yields an empty
		// array.
		int len0 = s.read_ulong();
		that = new String[len0];
		try {
			// Called only for its BadKind check; content_type on this alias gives the sequence
			// type, so the loop reads every element.
			type().content_type();
			for (i0 = 0; i0 < len0; ++i0) {
				that[i0] = s.read_string();
			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
		}
		return that;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final String[] that) {
		int len0 = that.length;
		int i0 = 0;
		// Example: {"a","b"} writes count 2, then "a", then "b"; a null array fails at that.length
		// before this call.
		s.write_ulong(len0);
		while (i0 < len0) {
			s.write_string(that[i0]);
			i0 = i0 + 1;
		}

	}

}
