/*
 * Marshals ConstraintExpSeq, an unbounded sequence of ConstraintExp mapped to ConstraintExp[]. The
 * wire form is a ulong count followed by each struct in full. The TypeCode wraps
 * ConstraintExpHelper's struct TypeCode in a sequence and then an alias, and is built once.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintExpSeqHelper {
    public static void insert(Any a, ConstraintExp[] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static ConstraintExp[] extract(Any a) {
        // Alias-stripped matching accepts any sequence of a ConstraintExp-shaped struct.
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
            TypeCode _tc_td_seq_1 = ConstraintExpHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type =
                    _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/ConstraintExpSeq:1.0",
                                           "ConstraintExpSeq", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/ConstraintExpSeq:1.0";
    }

    public static ConstraintExp[] read(InputStream istream) {
        ConstraintExp[] new_one;
        int _l_seq0 = 0;
        // A count of 2 allocates two slots and then reads two structs, each as event types
        // followed by an expression string.
        _l_seq0 = istream.read_ulong();
        new_one = new ConstraintExp[_l_seq0];
        try {
            TypeCode _tmp = type().content_type();
            // Elements are read one by one because each struct has variable length.
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                new_one[_i_seq0] = ConstraintExpHelper.read(istream);
            }
        } catch (BadKind bk) {
        }
        return new_one;
    }

    public static void write(OutputStream ostream,
                             ConstraintExp[] value) {
        // The count comes first; a null element then throws NullPointerException in
        // ConstraintExpHelper.write.
        ostream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            ConstraintExpHelper.write(ostream, value[_i_seq0]);
        }
    }
}
