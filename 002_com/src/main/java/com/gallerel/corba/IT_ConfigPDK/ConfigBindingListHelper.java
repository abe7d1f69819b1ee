/*
 * Encodes the ConfigBindingList alias, an unbounded sequence of ConfigBinding structs, as a ulong
 * count followed by each struct written by ConfigBindingHelper. The alias TypeCode is built once
 * and nests the struct TypeCode. insert and extract use the same encoding inside an Any.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigBindingListHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigBinding[] p)
    {
        any.type(type());
        write(any.create_output_stream(), p);
    }
    public static ConfigBinding[] extract(org.omg.CORBA.Any any)
    {
        // equivalent lets an Any typed as the unaliased sequence of ConfigBinding pass this check.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode _seq_tmp = ConfigBindingHelper.type();
            _seq_tmp = _orb().create_sequence_tc(0, _seq_tmp);
            _type = _orb().create_alias_tc(id(), "ConfigBindingList", _seq_tmp);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigBindingList:1.0";
    }

    public static ConfigBinding[] read(org.omg.CORBA.portable.InputStream in)
    {
        ConfigBinding[] p;
        int seqlen = in.read_ulong();
        // The array length comes straight from the count. An empty list reads as a zero-length
        // array, and no structs are consumed.
        p = new ConfigBinding[seqlen];
        try {
            type().content_type();
            for (int i = 0; i < p.length; i++) {
                p[i] = ConfigBindingHelper.read(in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind bKE) {
            // Must never happen
        }
        return p;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigBinding[] p)
    {
        // A null array fails here with NullPointerException before anything is written.
        out.write_ulong(p.length);
        for (int i0 = 0; i0 < p.length; i0++) {
            ConfigBindingHelper.write(out, p[i0]);
        }
    }

}
