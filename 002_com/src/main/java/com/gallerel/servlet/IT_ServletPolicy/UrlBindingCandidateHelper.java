/*
 * Marshals a UrlBindingCandidate, an IDL alias of string, so values are plain Java strings written
 * and read with write_string and read_string. type lazily builds an alias typecode over the
 * primitive string typecode. insert and extract carry the same string in an Any.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// A URL pattern that may belong to a UrlBindingList
public class UrlBindingCandidateHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, String that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static String extract(org.omg.CORBA.Any a)
    {
        // equivalent ignores alias wrappers, so an Any typed as a bare string also passes this
        // check.
        if ( !a.type().equivalent(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode  _left_type= _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // The repository id here repeats the literal returned by id().
            _type = _orb().create_alias_tc("IDL:IT_ServletPolicy/UrlBindingCandidate:1.0", "UrlBindingCandidate", _left_type);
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
        return "IDL:IT_ServletPolicy/UrlBindingCandidate:1.0";
    }

    public static String read(org.omg.CORBA.portable.InputStream istream)
    {
        return istream.read_string();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String that)
    {
        ostream.write_string(that);
    }

}
