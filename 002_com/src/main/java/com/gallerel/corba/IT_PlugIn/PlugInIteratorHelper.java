package com.gallerel.corba.IT_PlugIn;

/**
 * Helper for PlugInIterator
 *
 */
public class PlugInIteratorHelper {

	/**
	 * Insert PlugInIterator into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, PlugInIterator that) {
		// Sets the type, then write always throws MARSHAL.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract PlugInIterator from an Any
	 *
	 */
	public static PlugInIterator extract(org.omg.CORBA.Any a) {

        // Check that the types are equal - strict check
        // This will fail if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equal(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	/**
	 * Built lazily on first use and then reused.
	 */
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for PlugInIterator
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			_type = _orb().create_interface_tc( id(), "PlugInIterator");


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
	 * Return the TypeId for PlugInIterator
	 *
	 */
	public static String id() {
		// The repository id must match the IDL exactly for type checks to pass.
		return "IDL:iona.com/IT_PlugIn/PlugInIterator:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PlugInIterator that) {
		// PlugInIterator references cannot be marshalled here, so this always throws MARSHAL.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static PlugInIterator read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Narrow a CORBA::Object, checking the type
	 *
	 */
	public static PlugInIterator narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // null in gives null out.
        if (obj == null)
            return null;

        // Only a local instanceof check is made. Anything else throws BAD_PARAM.
        if (obj instanceof PlugInIterator)
            return (PlugInIterator)obj;
        else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
