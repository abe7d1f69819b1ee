/*
 * Marshals a UrlBindingList, an alias of an unbounded sequence of UrlBindingCandidate strings, as
 * a Java String[]. write puts the element count as an unsigned long, then each string through
 * UrlBindingCandidateHelper. read consumes them in the same order. type nests the candidate
 * typecode inside a sequence typecode and aliases the result.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// A collection of UrlBindingCandidates.
public class UrlBindingListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, String[] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static String[] extract(org.omg.CORBA.Any a)
    {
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
            _tmp_member = UrlBindingCandidateHelper.type();
            // Bound 0 marks the sequence as unbounded.
            _left_type = _orb().create_sequence_tc(0, _tmp_member);
            _type = _orb().create_alias_tc("IDL:IT_ServletPolicy/UrlBindingList:1.0", "UrlBindingList", _left_type);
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
        return "IDL:IT_ServletPolicy/UrlBindingList:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // The count is a CORBA unsigned long stored in a Java int; a count above Integer.MAX_VALUE
        // turns negative, and new String[size] then throws NegativeArraySizeException.
        int size = istream.read_ulong();
        String[] that = new String[size];

        try {
            type().content_type();
            for (int i = 0; i < size; i++) {
                that[i] = UrlBindingCandidateHelper.read(istream);
            }
            }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {}


        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] that)
    {
        // A null array throws NullPointerException here; for example, {"/a","/b"} writes 2 and
        // then both strings.
        ostream.write_ulong(that.length);

        for (int i = 0; i < that.length; i++) {
            UrlBindingCandidateHelper.write(ostream, that[i]);
        }

    }

}
