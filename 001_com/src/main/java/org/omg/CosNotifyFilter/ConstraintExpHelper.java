/*
 * Marshals the ConstraintExp struct as its event_types sequence, through EventTypeSeqHelper,
 * followed by constraint_expr as a string. Its struct TypeCode lists the two members in that same
 * order and is built once. insert and extract wrap the same read and write for Any values.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNotification.EventTypeSeqHelper;

public class ConstraintExpHelper {
    public static void insert(Any a, ConstraintExp that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static ConstraintExp extract(Any a) {
        // An exact TypeCode match is required, including the struct and member names.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        return read(istream);
    }

    private static TypeCode _type = null;

    public static TypeCode type() {
        if (_type == null) {
            // Struct TypeCodes describe members by position, so this order must match the order of
            // read and write.
            StructMember[] _s = new StructMember
                                [2];
            TypeCode _tc_event_types_0 = EventTypeSeqHelper.type();
            // No IDLType definition is given; the TypeCode alone describes the member.
            _s[0] = new StructMember("event_types",
                                     _tc_event_types_0, null);
            TypeCode _tc_constraint_expr_0 = _orb().get_primitive_tc(
                    TCKind.tk_string);
            _s[1] = new StructMember("constraint_expr",
                                     _tc_constraint_expr_0, null);
            _type =
                    _orb().create_struct_tc(ConstraintExpHelper.id(),
                                            "ConstraintExp", _s);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/ConstraintExp:1.0";
    }

    public static ConstraintExp read(InputStream istream) {
        ConstraintExp new_one = new ConstraintExp();
        // Fields are read in the order write emits them; swapping them would misalign every later
        // value in the stream.
        new_one.event_types = EventTypeSeqHelper.read(istream);
        new_one.constraint_expr = istream.read_string();
        return new_one;
    }

    public static void write(OutputStream ostream,
                             ConstraintExp value) {
        // A null value or null event_types fails here with NullPointerException before anything is
        // written.
        EventTypeSeqHelper.write(ostream, value.event_types);
        ostream.write_string(value.constraint_expr);
    }
}
