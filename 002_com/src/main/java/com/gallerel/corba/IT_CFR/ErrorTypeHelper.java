package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of enum "ErrorType"
 */
public class ErrorTypeHelper
{
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any any, ErrorType s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
    }

    public static ErrorType extract(org.omg.CORBA.Any any)
    {
        // equal() is stricter than equivalent(), so an Any typed through an alias of this enum is
        // rejected.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Label order must match the ordinals 0 to 5 above, because the TypeCode maps
            // positions to names.
            String[] labels = new java.lang.String[] {"INVALID_NAME", "INVALID_CONFIG_OBJECT", "NAME_ALREADY_BOUND", "NAME_NOT_FOUND", "NAMESPACE_NOT_EMPTY", "NOT_NAMESPACE"};
            _type = _orb().create_enum_tc(id(), "ErrorType", labels);
        }
        return _type;
    }

    /**
     * Returns a ORB pseudo-object for use in each of the helper
     * methods instead of resolving it from the InitialReferences
     * each time. Initializes the ORB if necessary.
     */
    public static org.omg.CORBA.ORB _orb()
    {

    return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_CFR/ErrorType:1.0";
    }


    public static ErrorType read(org.omg.CORBA.portable.InputStream in)
    {
        // Values outside 0 to 5 become IT_ENUM_MAX, not an error.
        return ErrorType.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ErrorType s)
    {
        // Writing IT_ENUM_MAX sends Integer.MAX_VALUE, which a receiver cannot map to a label; a
        // null value throws NullPointerException.
        out.write_ulong(s.value());
    }

}
