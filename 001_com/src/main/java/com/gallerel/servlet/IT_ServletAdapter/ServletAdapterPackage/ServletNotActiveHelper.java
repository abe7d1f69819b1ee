package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : ServletNotActive
 */
public class ServletNotActiveHelper
{

    /**
     * Insert ServletNotActive into an any
     *
     * @param a an Any
     * @param that ServletNotActive value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive that)
    {
        // Typing the Any first keeps its TypeCode consistent with the written stream.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract ServletNotActive from an any
     *
     * @param a an Any
     * @return the extracted ServletNotActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive extract(org.omg.CORBA.Any a)
    {
        // BAD_TYPECODE is raised for an Any of another type.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the ServletNotActive TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Cached lazily without locking; racing threads produce equivalent TypeCodes.
        if (_type == null)
        {
            // No members: only the repository ID travels.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ServletNotActive", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB, used only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the ServletNotActive IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // Reader and writer must agree on this exact ID.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ServletNotActive:1.0";
    }

    /**
     * Read ServletNotActive from a marshalled stream
     *
     * @param in the InputStream
     * @return the read ServletNotActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // The stream has no fields past the ID, so a fresh instance is returned.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive();
        return that;
    }

    /**
     * Write ServletNotActive into a marshalled stream
     *
     * @param out the OutputStream
     * @param value ServletNotActive value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
