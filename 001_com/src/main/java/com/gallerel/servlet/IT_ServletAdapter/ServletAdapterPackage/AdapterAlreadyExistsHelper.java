package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : AdapterAlreadyExists
 */
public class AdapterAlreadyExistsHelper
{

    /**
     * Insert AdapterAlreadyExists into an any
     *
     * @param a an Any
     * @param that AdapterAlreadyExists value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists that)
    {
        // The TypeCode is set before the output stream is created, so the Any is typed to carry
        // the bytes written next.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract AdapterAlreadyExists from an any
     *
     * @param a an Any
     * @return the extracted AdapterAlreadyExists value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists extract(org.omg.CORBA.Any a)
    {
        // Only an Any whose TypeCode equals this exception's type is read; any other content
        // throws BAD_TYPECODE, not a garbled value.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the AdapterAlreadyExists TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and then reused. The check is not synchronized, so two threads may each build
        // one; both describe the same exception.
        if (_type == null)
        {
            // An empty member array, because this exception carries no fields beyond its
            // repository ID.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "AdapterAlreadyExists", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB from init() is only a TypeCode factory here; no configuration is
        // passed.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the AdapterAlreadyExists IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // This ID is written on the wire and used in the TypeCode, so both ends must agree on it
        // exactly.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/AdapterAlreadyExists:1.0";
    }

    /**
     * Read AdapterAlreadyExists from a marshalled stream
     *
     * @param in the InputStream
     * @return the read AdapterAlreadyExists value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // Nothing follows the ID on the stream, so a fresh instance is the whole value.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists();
        return that;
    }

    /**
     * Write AdapterAlreadyExists into a marshalled stream
     *
     * @param out the OutputStream
     * @param value AdapterAlreadyExists value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
