/*
 * Marshals FullyQualifiedNameList, an unbounded sequence of FullyQualifiedName values mapped to
 * String[][]. The outer count goes first as a ulong, and each row is then written or read by
 * FullyQualifiedNameHelper with its own count. type() nests the cached FullyQualifiedName alias
 * inside a new sequence alias and caches the result. insert and extract wrap these for an Any.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class FullyQualifiedNameListHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write FullyQualifiedNameList instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, String[][] value) {
        // For {{"x"},{"y","z"}} the stream holds 2, then 1,"x", then 2,"y","z"; every row carries
        // its own length, so rows may differ in size.
        _stream.write_ulong(value.length);
        for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            FullyQualifiedNameHelper.write(_stream, value[_i_seq0]);
        }
    }

    /** Read FullyQualifiedNameList instance from the stream */
    public static String[][] read(org.omg.CORBA.portable.InputStream _stream) {
        String[][] value = null;
        int _l_seq0 = _stream.read_ulong();
        // Only the outer array is allocated here; each row is created later by
        // FullyQualifiedNameHelper.read with the length found on the wire.
        value = new String[_l_seq0][];
        {
            try {
                // Builds and caches the TypeCode before the loop; if BadKind were raised, the loop
                // would be skipped and every row would stay null.
                type().content_type();
                for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                    value[_i_seq0] = FullyQualifiedNameHelper.read(_stream);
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
        return "IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedNameList:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, String[][] value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static String[][] extract(org.omg.CORBA.Any any) {
        // equivalent resolves aliases, so a plain sequence of sequences of strings also passes
        // this check.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Uses the FullyQualifiedName alias itself as the element type, so the nested alias
            // name and ID are kept inside the list TypeCode.
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type();
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedNameList:1.0", "FullyQualifiedNameList", _tc_td_0);
        }
        return _type;
    }

}
