package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : WrongPolicy
 */
public class WrongPolicyHelper
{

    /**
     * Insert WrongPolicy into an any
     *
     * @param a an Any
     * @param that WrongPolicy value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy that)
    {
        // The TypeCode is set first so the Any describes what write() emits.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract WrongPolicy from an any
     *
     * @param a an Any
     * @return the extracted WrongPolicy value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy extract(org.omg.CORBA.Any a)
    {
        // A mismatched TypeCode raises BAD_TYPECODE before reading.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the WrongPolicy TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Cached after the first call; concurrent first calls may build equal duplicates.
        if (_type == null)
        {
            // No members, as only the repository ID is marshalled.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "WrongPolicy", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB serves solely as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the WrongPolicy IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // Both ends need this exact ID for matching to work.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/WrongPolicy:1.0";
    }

    /**
     * Read WrongPolicy from a marshalled stream
     *
     * @param in the InputStream
     * @return the read WrongPolicy value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // Only the ID was read, so a fresh instance is the complete value.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy();
        return that;
    }

    /**
     * Write WrongPolicy into a marshalled stream
     *
     * @param out the OutputStream
     * @param value WrongPolicy value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
