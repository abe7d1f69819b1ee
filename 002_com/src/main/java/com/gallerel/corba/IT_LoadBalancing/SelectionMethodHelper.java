package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : SelectionMethod CORBA enum
 */
public class SelectionMethodHelper
{

    /**
     * Lazily cached enum TypeCode; the unsynchronized check may build it more than once under
     * concurrent first use.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * Insert SelectionMethod into an any
     * @param a an any
     * @param t SelectionMethod value
     */
    public static void insert(org.omg.CORBA.Any a, SelectionMethod t)
    {

        // Type set before writing so the Any's TypeCode matches its contents.
        a.type(type());

        write(a.create_output_stream(), t);

    }

    /**
     * Extract SelectionMethod from an any
     * @param a an any
     * @return the extracted SelectionMethod value
     */
    public static SelectionMethod extract(org.omg.CORBA.Any a)
    {

        // Rejects any Any whose TypeCode differs from this enum, raising BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());

    }

    /**
     * Return the SelectionMethod TypeCode
     * @return a TypeCode
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
		    // Names must stay in ordinal order: index 0, 1, 2 correspond to the constants in
		    // SelectionMethod.
		    java.lang.String name[] = {
		        "ROUND_ROBIN_METHOD",
		        "RANDOM_METHOD",
		        "ACTIVE_METHOD"
            };

            _type = _orb().create_enum_tc(id(), "SelectionMethod", name);
        }

        return _type;

    }

    /**
     * Get the ORB
     * @return the ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {

         return org.omg.CORBA.ORB.init();

    }

    /**
     * Return the SelectionMethod Id
     * @return the type id
     */
    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_LoadBalancing/SelectionMethod:1.0";

    }

    /**
     * Read SelectionMethod from a marshalled stream
     * @param istream the input stream
     * @return the readed SelectionMethod value
     */
    public static SelectionMethod read(org.omg.CORBA.portable.InputStream istream)
    {

        // An ordinal outside 0..2 on the wire becomes IT_ENUM_MAX, not an error.
        SelectionMethod s = SelectionMethod.from_int(istream.read_ulong());
        return s;

    }

    /**
     * Write SelectionMethod into a marshalled stream
     * @param ostream the output stream
     * @param s SelectionMethod value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, SelectionMethod s)
    {

        // The enum travels as its ordinal in a ulong; a null s raises NullPointerException here.
        ostream.write_ulong(s.value());

    }

}
