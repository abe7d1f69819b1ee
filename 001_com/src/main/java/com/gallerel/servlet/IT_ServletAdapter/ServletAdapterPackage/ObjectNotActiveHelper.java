package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : ObjectNotActive
 */
public class ObjectNotActiveHelper
{

    /**
     * Insert ObjectNotActive into an any
     *
     * @param a an Any
     * @param that ObjectNotActive value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive that)
    {
        // The type is set first, so the Any describes the bytes write() produces.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract ObjectNotActive from an any
     *
     * @param a an Any
     * @return the extracted ObjectNotActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive extract(org.omg.CORBA.Any a)
    {
        // Type mismatches throw BAD_TYPECODE before anything is read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the ObjectNotActive TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily cached and unsynchronized; duplicate builds in a race are equivalent.
        if (_type == null)
        {
            // No members, as nothing but the ID is marshalled.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ObjectNotActive", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB is used only for TypeCode creation.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the ObjectNotActive IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // This ID is both the wire marker and the TypeCode ID.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ObjectNotActive:1.0";
    }

    /**
     * Read ObjectNotActive from a marshalled stream
     *
     * @param in the InputStream
     * @return the read ObjectNotActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // No data follows the ID, so a new instance completes the read.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive();
        return that;
    }

    /**
     * Write ObjectNotActive into a marshalled stream
     *
     * @param out the OutputStream
     * @param value ObjectNotActive value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
