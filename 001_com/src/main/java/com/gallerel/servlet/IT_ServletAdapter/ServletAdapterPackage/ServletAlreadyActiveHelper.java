package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : ServletAlreadyActive
 */
public class ServletAlreadyActiveHelper
{

    /**
     * Insert ServletAlreadyActive into an any
     *
     * @param a an Any
     * @param that ServletAlreadyActive value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive that)
    {
        // The TypeCode is assigned before the output stream, so the type matches the content.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract ServletAlreadyActive from an any
     *
     * @param a an Any
     * @return the extracted ServletAlreadyActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive extract(org.omg.CORBA.Any a)
    {
        // Only an exact type match is extracted; otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the ServletAlreadyActive TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on the first call and reused; a race may build an equal duplicate.
        if (_type == null)
        {
            // Zero-length members, because the exception holds no fields.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ServletAlreadyActive", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB is used just to build the TypeCode.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the ServletAlreadyActive IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // The repository ID is written first on the wire and used in the TypeCode.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ServletAlreadyActive:1.0";
    }

    /**
     * Read ServletAlreadyActive from a marshalled stream
     *
     * @param in the InputStream
     * @return the read ServletAlreadyActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // With nothing after the ID, a default instance is the result.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive();
        return that;
    }

    /**
     * Write ServletAlreadyActive into a marshalled stream
     *
     * @param out the OutputStream
     * @param value ServletAlreadyActive value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
