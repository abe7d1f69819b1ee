package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : ObjectAlreadyActive
 */
public class ObjectAlreadyActiveHelper
{

    /**
     * Insert ObjectAlreadyActive into an any
     *
     * @param a an Any
     * @param that ObjectAlreadyActive value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive that)
    {
        // The Any is typed before its stream is written, keeping the two in step.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract ObjectAlreadyActive from an any
     *
     * @param a an Any
     * @return the extracted ObjectAlreadyActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive extract(org.omg.CORBA.Any a)
    {
        // An Any of the wrong type throws BAD_TYPECODE instead of being read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the ObjectAlreadyActive TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Created once lazily. Concurrent first calls may each create an equivalent TypeCode.
        if (_type == null)
        {
            // Member-less exception: the wire form is just the repository ID.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ObjectAlreadyActive", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB acts only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the ObjectAlreadyActive IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // Both sides must match this exact ID string for extraction to succeed.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ObjectAlreadyActive:1.0";
    }

    /**
     * Read ObjectAlreadyActive from a marshalled stream
     *
     * @param in the InputStream
     * @return the read ObjectAlreadyActive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // Only the ID was on the stream, so a default instance is the whole value.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive();
        return that;
    }

    /**
     * Write ObjectAlreadyActive into a marshalled stream
     *
     * @param out the OutputStream
     * @param value ObjectAlreadyActive value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
