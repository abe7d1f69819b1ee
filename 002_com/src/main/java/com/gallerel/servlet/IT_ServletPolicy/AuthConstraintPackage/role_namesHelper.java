package com.gallerel.servlet.IT_ServletPolicy.AuthConstraintPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL sequence &lt;string&gt;.
 */
public class role_namesHelper{
    /**
     * Cached on first call to type(); not synchronized, so concurrent first calls may each build
     * one.
     */
    private static TypeCode _type;
    /**
     * insert this instance of role_names into given Any
     */
    public static void insert(org.omg.CORBA.Any any, String[] s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * extracts role_names instance from Any
     */
    public static String[] extract(org.omg.CORBA.Any any) {
        // Uses equal(), which is stricter than equivalent(): an alias of the same sequence is
        // rejected.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * returns TypeCode for this sequence
     */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode tc1 =
                _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // A plain unbounded sequence with no alias, so id() is never attached to this
            // TypeCode.
            _type = _orb().create_sequence_tc(0, tc1);
        }
        return _type;
    }        

    public static ORB _orb() {
        // The no-argument ORB singleton, used only to build TypeCodes.
        return ORB.init();
    }

    /**
    * returns repository id for this sequence
    */
    public static String id() {
        return "IDL:IT_ServletPolicy/AuthConstraint/role_names:1.0";
    }

    /**
     * read role_names instance from CDR stream
     */
    public static String[] read(InputStream _in) {
        String[] result;
        // read, allocate and assign sequence length
        int _seq_len1 = _in.read_ulong();
        // A length above Integer.MAX_VALUE arrives negative and makes this allocation throw.
        result = new String[_seq_len1];
        try {
            // Result unused; it keeps the BadKind catch below reachable.
            type().content_type();
            for (int i = 0; i < _seq_len1; i++) {
                result[i] = _in.read_string();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind badKind) {
            // will not occur
        }
        return result;
    }

    /**
     * write role_names instance into CDR stream
     */
    public static void write(OutputStream out, String[] s) {
        // write length of sequence
        out.write_ulong(s.length);
        // Null elements cannot be written as CDR strings.
        for (int i = 0; i < s.length; i++) {
            // write element
            out.write_string(s[i]);
        }
    }

}
