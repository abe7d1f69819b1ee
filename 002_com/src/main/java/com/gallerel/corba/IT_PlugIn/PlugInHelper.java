package com.gallerel.corba.IT_PlugIn;

/**
 * Helper for PlugIn
 *
 */
public class PlugInHelper {

	/**
	 * Insert PlugIn into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, PlugIn that) {
		// The type is set first. write then always throws MARSHAL, leaving the Any typed but
		// without a value.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract PlugIn from an Any
	 *
	 */
	public static PlugIn extract(org.omg.CORBA.Any a) {

        // Check that the types are equal - strict check
        // This will fail if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equal(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	/**
	 * Cached after the first call to type(). The first-call race is unguarded, but it is harmless
	 * because every call builds an equivalent TypeCode.
	 */
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for PlugIn
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			_type = _orb().create_interface_tc( id(), "PlugIn");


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
	 * Return the TypeId for PlugIn
	 *
	 */
	public static String id() {
		// The repository id has the iona.com prefix. It must match the IDL exactly for TypeCode
		// comparisons to succeed.
		return "IDL:iona.com/IT_PlugIn/PlugIn:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PlugIn that) {
		// PlugIn cannot be marshalled: write always throws MARSHAL.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static PlugIn read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL, so no PlugIn can be read from a stream.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Narrow a CORBA::Object, checking the type
	 *
	 */
	public static PlugIn narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null.
        if (obj == null)
            return null;

        // Only a local instanceof check is made. A non-PlugIn reference throws BAD_PARAM.
        if (obj instanceof PlugIn)
            return (PlugIn)obj;
        else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
