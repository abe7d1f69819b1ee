/*
 * Marshals CertConstraints, an alias for an unbounded sequence of strings mapped to String[].
 * write emits a ulong count followed by each string, and read rebuilds the array in the same
 * order. type() describes that shape for use in a CORBA Any.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Helper for CertConstraints
 */
public class CertConstraintsHelper {

    public static void insert(org.omg.CORBA.Any any, String[] data)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, data);
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as a plain sequence of strings is
        // accepted too.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type;

    /** return the TypeCode */
    public static org.omg.CORBA.TypeCode type() 
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode innerType0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // A bound of 0 makes the sequence unbounded. The alias then wraps it with the
            // CertConstraints id and name.
            org.omg.CORBA.TypeCode outerType0 = _orb().create_sequence_tc(0, innerType0);
            _type = _orb().create_alias_tc(id(), "CertConstraints", outerType0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_TLS_API/CertConstraints:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream in) {
        // read_ulong returns a Java int, so a count above Integer.MAX_VALUE arrives negative, and
        // the array allocation throws NegativeArraySizeException.
        int _len0 = in.read_ulong();
        String[] _list0 = new String[_len0]; 
        try {
            type().content_type();
            for (int _i0 = 0; _i0 < _len0; _i0++) {
                _list0[_i0] = in.read_string();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind _exception) {
        }
        return _list0;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, String[] data) {
        // Example: {"a","b"} is written as count 2, then "a", then "b". An empty array writes only
        // 0 and reads back as a zero-length array. A null array throws NullPointerException here.
        out.write_ulong(data.length);
        for (int _i0 = 0; _i0 < data.length; _i0++) {
            out.write_string(data[_i0]);
        }
    }
}
