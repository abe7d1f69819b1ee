/*
 * Maps the CompoundName alias, an unbounded sequence of strings, onto a Java String[]. write emits
 * a ulong count and then each string, and read reverses that order. insert and extract wrap the
 * same encoding in an Any whose type is the alias TypeCode that type() caches.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class CompoundNameHelper
{
    public static void insert(org.omg.CORBA.Any any, String[] p)
    {
        any.type(type());
        write(any.create_output_stream(), p);
    }
    public static String[] extract(org.omg.CORBA.Any any)
    {
        // Uses equivalent rather than equal, so an Any typed as the plain string sequence without
        // the alias also passes.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode _seq_tmp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _seq_tmp = _orb().create_sequence_tc(0, _seq_tmp);
            _type = _orb().create_alias_tc(id(), "CompoundName", _seq_tmp);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/CompoundName:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream in)
    {
        String[] p;
        // Example: the array {"a", "bc"} is sent as count 2 followed by the two strings, so read
        // allocates a two-slot array from that count and fills it in order.
        int seqlen = in.read_ulong();
        p = new String[seqlen];
        try {
            type().content_type();
            for (int i = 0; i < p.length; i++) {
                p[i] = in.read_string();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind bKE) {
            // Must never happen
        }
        return p;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, String[] p)
    {
        out.write_ulong(p.length);
        for (int i0 = 0; i0 < p.length; i0++) {
            out.write_string(p[i0]);
        }
    }

}
