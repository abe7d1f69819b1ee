/*
 * Marshals UTCTime, an alias for an unbounded sequence of strings, as a Java String array. The
 * wire form is an unsigned long count followed by that many strings. write produces it from the
 * array length, and read rebuilds an array of the same size. type() builds and caches the alias
 * TypeCode used by insert and extract.
 */
package com.gallerel.corba.IT_Certificate;

public class UTCTimeHelper
{

    public UTCTimeHelper() {}

    public static void insert(org.omg.CORBA.Any any, String t[])
    {
        any.type(type());
        write(any.create_output_stream(), t);
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through alias wrappers, so an Any typed as the bare string sequence
        // also passes this check.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode typecode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // A bound of 0 makes the sequence unbounded.
            typecode = _orb().create_sequence_tc(0, typecode);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_Certificate/UTCTime:1.0", "UTCTime", typecode);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/UTCTime:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // The unsigned count lands in a signed int, so a count above 2147483647 becomes negative
        // and the array allocation throws NegativeArraySizeException.
        int i = inputstream.read_ulong();
        String as[] = new String[i];
        try
        {
            // If content_type throws BadKind, the loop is skipped and the array comes back with
            // every slot null.
            type().content_type();
            for(int j = 0; j < i; j++)
                as[j] = inputstream.read_string();

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }
        return as;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, String as[])
    {
        outputstream.write_ulong(as.length);
        for(int i = 0; i < as.length; i++)
            outputstream.write_string(as[i]);

    }

    private static org.omg.CORBA.TypeCode _type;
}
