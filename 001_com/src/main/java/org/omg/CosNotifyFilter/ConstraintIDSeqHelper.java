/*
 * Marshals ConstraintIDSeq, an unbounded sequence of ConstraintID mapped to int[]. The wire form
 * is a ulong count followed by that many longs. The TypeCode wraps ConstraintIDHelper's alias in a
 * sequence and then a further alias, and is built on first use.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintIDSeqHelper {
    public static void insert(Any a, int[] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static int[] extract(Any a) {
        // Alias-stripped matching means a CallbackIDSeq Any is accepted too, since both resolve to
        // a sequence of long.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        return read(istream);
    }

    private static TypeCode _type = null;

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = ConstraintIDHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type =
                    _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/ConstraintIDSeq:1.0",
                                           "ConstraintIDSeq", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/ConstraintIDSeq:1.0";
    }

    public static int[] read(InputStream istream) {
        int[] new_one;
        int _l_seq0 = 0;
        // A count of 0 gives an empty array. A count above Integer.MAX_VALUE arrives negative, and
        // the allocation below then throws NegativeArraySizeException.
        _l_seq0 = istream.read_ulong();
        new_one = new int[_l_seq0];
        istream.read_long_array(new_one, 0, _l_seq0);
        return new_one;
    }

    public static void write(OutputStream ostream, int[] value) {
        // The length goes before the elements; a null array throws NullPointerException here.
        ostream.write_ulong(value.length);
        ostream.write_long_array(value, 0, value.length);
    }
}
