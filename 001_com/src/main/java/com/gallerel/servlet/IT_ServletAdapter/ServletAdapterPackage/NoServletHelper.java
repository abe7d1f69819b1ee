package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : NoServlet
 */
public class NoServletHelper
{

    /**
     * Insert NoServlet into an any
     *
     * @param a an Any
     * @param that NoServlet value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet that)
    {
        // The TypeCode is set before writing, so the Any carries a matching type.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract NoServlet from an any
     *
     * @param a an Any
     * @return the extracted NoServlet value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet extract(org.omg.CORBA.Any a)
    {
        // A different type in the Any causes BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the NoServlet TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Cached after the first build; without synchronization a race can create an equal copy.
        if (_type == null)
        {
            // An empty member list, since only the repository ID is sent.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "NoServlet", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB, used only to make TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the NoServlet IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // The wire identity of this exception, shared with the TypeCode.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/NoServlet:1.0";
    }

    /**
     * Read NoServlet from a marshalled stream
     *
     * @param in the InputStream
     * @return the read NoServlet value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // No fields follow the ID, so a new instance is returned.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet();
        return that;
    }

    /**
     * Write NoServlet into a marshalled stream
     *
     * @param out the OutputStream
     * @param value NoServlet value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
