/*
 * Marshals FullyQualifiedName, an alias for an unbounded sequence of strings mapped to String[].
 * write sends the element count as a ulong followed by each string, and read rebuilds the array
 * from that count. type() builds the alias TypeCode once and caches it. insert and extract wrap
 * write and read for an Any, and extract accepts any equivalent TypeCode.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class FullyQualifiedNameHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write FullyQualifiedName instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, String[] value) {
        // For {"poa","child"} this writes ulong 2, then "poa", then "child"; a null array throws
        // NullPointerException before anything is written.
        _stream.write_ulong(value.length);
        for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            _stream.write_string(value[_i_seq0]);
        }
    }

    /** Read FullyQualifiedName instance from the stream */
    public static String[] read(org.omg.CORBA.portable.InputStream _stream) {
        String[] value = null;
        int _l_seq0 = _stream.read_ulong();
        // The array is sized from the wire count before any element is read, so a count of 0
        // yields an empty array and the loop does not run.
        value = new String[_l_seq0];
        {
            try {
                // Forces the TypeCode to be built and cached before the loop; should this raise
                // BadKind, the catch skips the loop and the array keeps null entries.
                type().content_type();
                for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                    value[_i_seq0] = _stream.read_string();
                }
            } catch (org.omg.CORBA.TypeCodePackage.BadKind k){}
        }
        return value;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** return the Repository ID for this type */
    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedName:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, String[] value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static String[] extract(org.omg.CORBA.Any any) {
        // equivalent looks through aliases, so an Any typed as a plain sequence<string> is
        // accepted as well as one typed as FullyQualifiedName.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // Bound 0 makes the sequence unbounded, and the alias then gives it the
            // FullyQualifiedName repository ID and name.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedName:1.0", "FullyQualifiedName", _tc_td_0);
        }
        return _type;
    }

}
