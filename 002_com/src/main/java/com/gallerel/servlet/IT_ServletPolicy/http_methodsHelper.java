/*
 * Marshals http_methods, an alias of an unbounded sequence of strings, as a Java String[]. write
 * emits the array length as an unsigned long, then each element through write_string, and read
 * consumes them in that order into a new array. type builds and caches the alias typecode.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class http_methodsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, String[] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static String[] extract(org.omg.CORBA.Any a)
    {
        // equivalent strips aliases, so an Any typed as a plain sequence of strings also passes.
        if ( !a.type().equivalent(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode  _tmp_member;
            org.omg.CORBA.TypeCode  _left_type;
            _tmp_member = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _left_type = _orb().create_sequence_tc(0, _tmp_member);
            _type = _orb().create_alias_tc("IDL:IT_ServletPolicy/http_methods:1.0", "http_methods", _left_type);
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
        return "IDL:IT_ServletPolicy/http_methods:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // A count above Integer.MAX_VALUE becomes negative in this int and makes the allocation
        // throw NegativeArraySizeException; a count of 0 yields an empty array.
        int size = istream.read_ulong();
        String[] that = new String[size];

        try {
            type().content_type();
            for (int i = 0; i < size; i++) {
                that[i] = istream.read_string();
            }
            }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {}


        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] that)
    {
        // For example, {"GET","POST"} produces 2, then "GET", then "POST".
        ostream.write_ulong(that.length);

        for (int i = 0; i < that.length; i++) {
            ostream.write_string(that[i]);
        }

    }

}
