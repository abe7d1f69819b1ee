package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : WrongAdapter
 */
public class WrongAdapterHelper
{

    /**
     * Insert WrongAdapter into an any
     *
     * @param a an Any
     * @param that WrongAdapter value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter that)
    {
        // The type is set before the stream is created, so the Any matches its bytes.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract WrongAdapter from an any
     *
     * @param a an Any
     * @return the extracted WrongAdapter value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter extract(org.omg.CORBA.Any a)
    {
        // Any other type in the Any throws BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the WrongAdapter TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily built once; an unsynchronized race can only produce an equal copy.
        if (_type == null)
        {
            // Empty members, since the wire form is just the ID.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "WrongAdapter", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB, used only to make TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the WrongAdapter IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // The wire identity that extract() and read() rely on.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/WrongAdapter:1.0";
    }

    /**
     * Read WrongAdapter from a marshalled stream
     *
     * @param in the InputStream
     * @return the read WrongAdapter value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // No fields follow the ID, so a default instance is returned.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter();
        return that;
    }

    /**
     * Write WrongAdapter into a marshalled stream
     *
     * @param out the OutputStream
     * @param value WrongAdapter value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
