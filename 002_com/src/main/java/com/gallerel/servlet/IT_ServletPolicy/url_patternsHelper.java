package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL sequence &lt;string&gt;.
 */
public class url_patternsHelper{
    /**
     * Built lazily on first call to type() and cached; the check-then-set is not synchronized, so
     * two threads may each build one.
     */
    private static TypeCode _type;
    /**
     * insert this instance of url_patterns into given Any
     */
    public static void insert(org.omg.CORBA.Any any, String[] s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * extracts url_patterns instance from Any
     */
    public static String[] extract(org.omg.CORBA.Any any) {
        // Uses equivalent(), so an Any carrying the bare sequence or another alias of it is also
        // accepted.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * returns TypeCode for this type
     */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode tc1 =
                _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            TypeCode tc2= _orb().create_sequence_tc(0, tc1);
            // Wraps the sequence in an alias carrying id(), unlike the sequence-only helpers in
            // this package.
            _type = _orb().create_alias_tc(id(), "url_patterns", tc2);
        }
        return _type;
    }        

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
        // factory.
        return ORB.init();
    }

    /**
    * returns repository id for this type
    */
    public static String id() {
        return "IDL:IT_ServletPolicy/url_patterns:1.0";
    }

    /**
     * read url_patterns instance from CDR stream
     */
    public static String[] read(InputStream _in) {
        String[] result;
        // read, allocate and assign sequence length
        int _seq_len1 = _in.read_ulong();
        // The ulong length is read into a signed int; a value above Integer.MAX_VALUE turns
        // negative and makes this allocation throw.
        result = new String[_seq_len1];
        try {
            // Its result is discarded; the call only exists so the BadKind catch below has
            // something that can throw it.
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
     * write url_patterns instance into CDR stream
     */
    public static void write(OutputStream out, String[] s) {
        // write length of sequence
        out.write_ulong(s.length);
        // A null array or a null element makes writing fail, since CDR strings cannot be null.
        for (int i = 0; i < s.length; i++) {
            // write element
            out.write_string(s[i]);
        }
    }

}
