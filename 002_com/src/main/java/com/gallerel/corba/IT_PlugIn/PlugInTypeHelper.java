package com.gallerel.corba.IT_PlugIn;

/**
 * Helper for PlugInType
 *
 */
public class PlugInTypeHelper {

	/**
	 * Insert PlugInType into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, short that) {
		// PlugInType is carried as a Java short holding an IDL unsigned short. For example, the
		// short -1 goes on the wire as 65535.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract PlugInType from an Any
	 *
	 */
	public static short extract(org.omg.CORBA.Any a) {

        // Check that the types are equivalent - loose check
        // This will pass if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equivalent(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for PlugInType
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			// The aliased base type is ushort, which matches the write_ushort and read_ushort
			// calls below.
			org.omg.CORBA.TypeCode _existing_type_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ushort);
			_type = _orb().create_alias_tc( id(), "PlugInType",_existing_type_0);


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
	 * Return the TypeId for PlugInType
	 *
	 */
	public static String id() {
		return "IDL:iona.com/IT_PlugIn/PlugInType:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, short that) {
		// No range check is made. Negative shorts are encoded as their two's-complement bit
		// pattern.
		out.write_ushort(that);
	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static short read(org.omg.CORBA.portable.InputStream in) {
		// Wire values of 32768 or more come back as negative shorts.
		return in.read_ushort();
	}

}
