/*
 * Marshals UrlBindingBehaviour enum values. write sends the ordinal as an unsigned long, and read
 * maps it back through from_int. type builds an enum typecode whose members APPEND, PREPEND and
 * OVERRIDE match ordinals 0, 1 and 2. insert and extract wrap the same pair for Any values.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the behaviour to apply to the current set of URL bindings
public class UrlBindingBehaviourHelper
{
    /**
     * Cached typecode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, UrlBindingBehaviour that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static UrlBindingBehaviour extract(org.omg.CORBA.Any a)
    {
        // Exact typecode equality is required; a mismatching Any raises BAD_TYPECODE before
        // anything is read.
        if ( !a.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            java.lang.String[] _tmp_members = {

            "APPEND"
            , "PREPEND"
            , "OVERRIDE"
            };
            _type = _orb().create_enum_tc(id(), "UrlBindingBehaviour", _tmp_members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ServletPolicy/UrlBindingBehaviour:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour read(org.omg.CORBA.portable.InputStream istream)
    {
        // An unknown ordinal, for example 7, comes back as IT_ENUM_MAX rather than failing.
        return UrlBindingBehaviour.from_int(istream.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, UrlBindingBehaviour that)
    {
        ostream.write_ulong(that.value());
    }

}
