package com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintPackage;

import com.gallerel.servlet.IT_ServletPolicy.WebResourceCollection;
import com.gallerel.servlet.IT_ServletPolicy.WebResourceCollectionHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL sequence &lt;IT_ServletPolicy::WebResourceCollection&gt;.
 */
public class web_resourcesHelper{
    /**
     * Lazily cached, without synchronization.
     */
    private static TypeCode _type;
    /**
     * insert this instance of web_resources into given Any
     */
    public static void insert(org.omg.CORBA.Any any, WebResourceCollection[] s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * extracts web_resources instance from Any
     */
    public static WebResourceCollection[] extract(org.omg.CORBA.Any any) {
        // Requires an exactly equal TypeCode, so an aliased form of this sequence is rejected.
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
                WebResourceCollectionHelper.type();
            _type = _orb().create_sequence_tc(0, tc1);
        }
        return _type;
    }        

    public static ORB _orb() {
        // The ORB singleton, used only as a TypeCode factory.
        return ORB.init();
    }

    /**
    * returns repository id for this sequence
    */
    public static String id() {
        return "IDL:IT_ServletPolicy/SecurityConstraint/web_resources:1.0";
    }

    /**
     * read web_resources instance from CDR stream
     */
    public static WebResourceCollection[] read(InputStream _in) {
        WebResourceCollection[] result;
        // read, allocate and assign sequence length
        int _seq_len1 = _in.read_ulong();
        // A length above Integer.MAX_VALUE arrives negative and makes this allocation throw.
        result = new WebResourceCollection[_seq_len1];
        try {
            // Result unused; it keeps the BadKind catch below reachable.
            type().content_type();
            for (int i = 0; i < _seq_len1; i++) {
                // Each element is decoded in stream order by the struct helper, so elements must
                // be written in the same order.
                result[i] = WebResourceCollectionHelper.read(_in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind badKind) {
            // will not occur
        }
        return result;
    }

    /**
     * write web_resources instance into CDR stream
     */
    public static void write(OutputStream out, WebResourceCollection[] s) {
        // write length of sequence
        out.write_ulong(s.length);
        // The element count is written first and must match the number of elements that follow.
        for (int i = 0; i < s.length; i++) {
            // write element
            WebResourceCollectionHelper.write(out, s[i]);
        }
    }

}
