package com.gallerel.corba.IT_PlugIn;

/**
 * Helper for PlugInManager
 *
 */
public class PlugInManagerHelper {

	/**
	 * Insert PlugInManager into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, PlugInManager that) {
		// The type is set first. write then always throws MARSHAL.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract PlugInManager from an Any
	 *
	 */
	public static PlugInManager extract(org.omg.CORBA.Any a) {

        // Check that the types are equal - strict check
        // This will fail if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equal(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	/**
	 * Lazily created cache with no locking on first use.
	 */
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for PlugInManager
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			_type = _orb().create_interface_tc( id(), "PlugInManager");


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
	 * Return the TypeId for PlugInManager
	 *
	 */
	public static String id() {
		// The repository id must match the IDL exactly.
		return "IDL:iona.com/IT_PlugIn/PlugInManager:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PlugInManager that) {
		// PlugInManager cannot be written to a stream: this always throws MARSHAL.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static PlugInManager read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Narrow a CORBA::Object, checking the type
	 *
	 */
	public static PlugInManager narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // null narrows to null.
        if (obj == null)
            return null;

        // Only a local instanceof check is made. A reference of another type throws BAD_PARAM.
        if (obj instanceof PlugInManager)
            return (PlugInManager)obj;
        else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
