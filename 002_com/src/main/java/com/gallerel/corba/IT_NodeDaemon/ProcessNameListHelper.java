/*
 * Marshals ProcessNameList, an alias for an unbounded sequence of strings, to and from Java String
 * arrays. On the wire the list is an unsigned long count followed by that many strings; write
 * produces them and read consumes them in the same order. insert and extract wrap that pair around
 * an Any after setting or checking the alias TypeCode.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class ProcessNameListHelper
{
    public static void insert (org.omg.CORBA.Any any, String[] s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
	// equivalent looks through aliases and ignores names, so an Any typed as a plain sequence of
	// strings is accepted here too, unlike the exact equal test in the interface helpers.
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());

	throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
        org.omg.CORBA.TypeCode c0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string);
    // A bound of 0 makes the sequence unbounded.
    org.omg.CORBA.TypeCode seq0 = _orb().create_sequence_tc(0, c0);
    _type =  _orb().create_alias_tc(com.gallerel.corba.IT_NodeDaemon.ProcessNameListHelper.id(), "ProcessNameList", seq0);

        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/ProcessNameList:1.0";

    }

    private static org.omg.CORBA.TypeCode _type;

    public static String[] read (org.omg.CORBA.portable.InputStream in)
    {
        // read_ulong yields a Java int, so a count above 2147483647 arrives negative and the
        // allocation throws NegativeArraySizeException; a count of 0 gives an empty array.
        int length = in.read_ulong ();
        String[] _r = new String[length];
        try
        {
            type().content_type();
        
        for (int a = 0; a < _r.length; ++a)
        {
            _r[a] = in.read_string ();

        } }
        catch (org.omg.CORBA.TypeCodePackage.BadKind badKind)
        {
            // the alias type code always has a content type, so this is not expected
        }
        return _r;

    }

    public static void write (org.omg.CORBA.portable.OutputStream out, String[] s)
    {
        // For {"a", "bc"} this writes 2, then "a", then "bc"; a null array fails on s.length
        // before anything is written.
        out.write_ulong (s.length);
        for (int a = 0; a < s.length; ++a)
        {
            out.write_string ( s[a]);
        }
    }
}
