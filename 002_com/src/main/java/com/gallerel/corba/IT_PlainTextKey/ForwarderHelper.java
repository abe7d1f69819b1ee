package com.gallerel.corba.IT_PlainTextKey;

/**
 * Helper for Forwarder
 *
 */
public class ForwarderHelper {

	/**
	 * Insert Forwarder into an Any
	 *
	 */
	public static void insert(org.omg.CORBA.Any a, Forwarder that) {
		// The TypeCode must be set before the value is written into the Any's stream.
		a.type(type());
		write(a.create_output_stream(), that);
	}

	/**
	 * Extract Forwarder from an Any
	 *
	 */
	public static Forwarder extract(org.omg.CORBA.Any a) {

        // Check that the types are equal - strict check
        // This will fail if we attempt to extract an alias from an 
        // any containing the original type or vice-versa.
		if ( !a.type().equal(type()))
		    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(a.create_input_stream());
	}
	/**
	 * Built lazily and cached. The null check has no synchronisation, so concurrent first calls
	 * may each build a TypeCode; the last assignment wins.
	 */
	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the TypeCode for Forwarder
	 *
	 */
	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {

			_type = _orb().create_interface_tc( id(), "Forwarder");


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
	 * Return the TypeId for Forwarder
	 *
	 */
	public static String id() {
		return "IDL:IT_PlainTextKey/Forwarder:1.0";
	}
	/**
	 * Write the value into the stream
	 *
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, Forwarder that) {
		// Forwarder references cannot be marshalled by this helper: write always throws MARSHAL,
		// so insert always fails after setting the type.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Read the value from the stream
	 *
	 */
	public static Forwarder read(org.omg.CORBA.portable.InputStream in) {
		// read always throws MARSHAL, so extract and ForwarderHolder._read fail for any input.
		throw new org.omg.CORBA.MARSHAL();
	}
	/**
	 * Narrow a CORBA::Object, checking the type
	 *
	 */
	public static Forwarder narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null without any type check.
        if (obj == null)
            return null;

        // Only a local instanceof test is made, with no remote is_a query. A reference of another
        // type throws BAD_PARAM.
        if (obj instanceof Forwarder)
            return (Forwarder)obj;
        else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
