package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : AdapterNonExistent
 */
public class AdapterNonExistentHelper
{

    /**
     * Insert AdapterNonExistent into an any
     *
     * @param a an Any
     * @param that AdapterNonExistent value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent that)
    {
        // The type is set first so that the Any describes the bytes that write() appends.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract AdapterNonExistent from an any
     *
     * @param a an Any
     * @return the extracted AdapterNonExistent value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent extract(org.omg.CORBA.Any a)
    {
        // A TypeCode mismatch raises BAD_TYPECODE before any bytes are read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the AdapterNonExistent TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // The cache is unsynchronized; concurrent first calls may create duplicate but equal
        // TypeCodes.
        if (_type == null)
        {
            // Zero members, because nothing is marshalled after the repository ID.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "AdapterNonExistent", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB serves only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the AdapterNonExistent IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // Reader and writer must use this same ID string, or extraction fails.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/AdapterNonExistent:1.0";
    }

    /**
     * Read AdapterNonExistent from a marshalled stream
     *
     * @param in the InputStream
     * @return the read AdapterNonExistent value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // With no fields to read after the ID, a default instance is the full result.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent();
        return that;
    }

    /**
     * Write AdapterNonExistent into a marshalled stream
     *
     * @param out the OutputStream
     * @param value AdapterNonExistent value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
