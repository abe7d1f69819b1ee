package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage;

/**
 * Helper class for : AdapterInactive
 */
public class AdapterInactiveHelper
{

    /**
     * Insert AdapterInactive into an any
     *
     * @param a an Any
     * @param that AdapterInactive value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive that)
    {
        // The TypeCode is set before the stream is opened, so the Any's type matches the bytes
        // written.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        // The Any ends up holding only the repository ID string.
        write(out, that);
    }

    /**
     * Extract AdapterInactive from an any
     *
     * @param a an Any
     * @return the extracted AdapterInactive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive extract(org.omg.CORBA.Any a)
    {
        // An Any holding a different type throws BAD_TYPECODE rather than being read as this
        // exception.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        // The stream starts at the repository ID that write put there.
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        // read consumes the ID, matching what write produced.
        return read(in);
    }

    /**
     * Not volatile and not locked; see the note in type().
     */
    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the AdapterInactive TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily built once and cached. Racing threads may both build it, and the results are
        // equivalent.
        if (_type == null)
        {
            // No members: the exception's wire form is only its repository ID.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            // The TypeCode and the wire form both carry the same repository ID from id().
            _type = _orb().create_exception_tc(id(), "AdapterInactive", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The singleton ORB from init() is used only to build TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the AdapterInactive IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        // The repository ID identifies this exception on the wire and in its TypeCode.
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager/AdapterInactive:1.0";
    }

    /**
     * Read AdapterInactive from a marshalled stream
     *
     * @param in the InputStream
     * @return the read AdapterInactive value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        // Only the ID precedes it on the stream, so a new empty instance is returned.
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive();
        // The instance is returned, not thrown, so the caller decides whether to throw it. Its
        // message is only the repository ID, because the reason text is never marshalled.
        return that;
    }

    /**
     * Write AdapterInactive into a marshalled stream
     *
     * @param out the OutputStream
     * @param value AdapterInactive value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive value)
    {
        // write the repository ID
        out.write_string(id());
    }

}
