package com.gallerel.corba.IT_PlugIn;

/**
 * Helper for PlugInList
 *
 */
public class PlugInListHelper {

	/**
	 * Insert PlugInList into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, PlugIn[] that) {
		// Writing an empty array succeeds, since only the length 0 is written. Any element makes
		// write throw MARSHAL.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract PlugInList from an Any
	 *
	 */
	public static PlugIn[] extract(org.omg.CORBA.Any a) {

        // Check that the types are equivalent - loose check
        // This will pass if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equivalent(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for PlugInList
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			org.omg.CORBA.TypeCode _member_type_0 = PlugInHelper.type();
			// Bound 0 means an unbounded sequence.
			org.omg.CORBA.TypeCode _sequence_tc_0 = _orb().create_sequence_tc(0, _member_type_0);
			// PlugInList is an alias over that sequence, so its TypeCode kind is tk_alias.
			_type = _orb().create_alias_tc( id(), "PlugInList",_sequence_tc_0);

		}

		return _type;
	}
	/**
	 * convenience method to get the orb for this type
	 *
	 */
	public static org.omg.CORBA.ORB _orb() {
		// Get the default ORB instance
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * Return the TypeId for PlugInList
	 *
	 */
	public static String id() {
		return "IDL:iona.com/IT_PlugIn/PlugInList:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PlugIn[] that) {

		// Length prefix first, then each element. A null array throws NullPointerException.
		out.write_ulong(that.length);
		for (int i=0; i < that.length; ++i) {
		    PlugInHelper.write(out, that[i]);
		}


	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static PlugIn[] read(org.omg.CORBA.portable.InputStream in) {
		PlugIn[] that;

		// An unsigned length of 2^31 or more reads as a negative int, and new then throws
		// NegativeArraySizeException.
		int _len = in.read_ulong();
		that = new PlugIn[_len];
		try {
			// The result is discarded, and a BadKind is silently swallowed. Any element makes
			// PlugInHelper.read throw MARSHAL.
			type().content_type();
			for (int i=0; i < _len; ++i) {
			     that[i] = PlugInHelper.read(in);

			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind _bk) {
		}

		// Only a length of 0 returns normally, giving an empty array.
		return that;
	}

}
