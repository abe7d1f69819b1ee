package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * Helper class for : InvalidPolicy
 */
public class InvalidPolicyHelper
{

    /**
     * Insert InvalidPolicy into an any
     *
     * @param a an Any
     * @param that InvalidPolicy value
     */
    public static void insert(org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy that)
    {
        // Typing the Any before opening its stream keeps the type and contents consistent.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    /**
     * Extract InvalidPolicy from an any
     *
     * @param a an Any
     * @return the extracted InvalidPolicy value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy extract(org.omg.CORBA.Any a)
    {
        // Rejects an Any of any other type with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Return the InvalidPolicy TypeCode
     *
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        // Built lazily and cached; a race may build it twice, harmlessly.
        if (_type == null)
        {
            // One member, index, an unsigned short. Its order and type must match read() and
            // write().
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode      _tcOf_members0 = null;
            // tk_ushort matches write_ushort/read_ushort; the Java short holds values up to 65535
            // as negative numbers.
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
            _members[0] = new org.omg.CORBA.StructMember("index", _tcOf_members0, null);
            _type = _orb().create_exception_tc(id(), "InvalidPolicy", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }


    /**
     * Return the InvalidPolicy IDL ID
     *
     * @return an ID for this Helper
     */
    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter/InvalidPolicy:1.0";
    }

    /**
     * Read InvalidPolicy from a marshalled stream
     *
     * @param in the InputStream
     * @return the read InvalidPolicy value
     */
    public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy that = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy();
        // Read after the ID string, in the same order that write() puts them.
        that.index = in.read_ushort();
        return that;
    }

    /**
     * Write InvalidPolicy into a marshalled stream
     *
     * @param out the OutputStream
     * @param value InvalidPolicy value
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy value)
    {
        // write the repository ID
        out.write_string(id());
        // Written after the ID; changing this order breaks read().
        out.write_ushort(value.index);
    }

}
