/*
 * Marshals a Java Any[] as an aliased IDL sequence of any. write emits the element count as an
 * unsigned long and then each element, and read undoes this in the same order. insert and extract
 * go through an Any whose TypeCode is the alias that type() builds once.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AnysHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static Any[] extract(Any any) {
        // equivalent, unlike equal, looks through the alias, so an Any typed as a plain sequence
        // of any is also accepted; other TypeCodes throw BAD_TYPECODE.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/Anys:1.0";
    }
    public static void insert(Any any, Any[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static Any[] read(InputStream _stream) {
        Any[] value;
        {
            // The count comes first. A stream starting with 3 gives a three-element array filled
            // by three read_any calls, and 0 gives an empty array.
            int _l_seq0 = _stream.read_ulong();
            value = new Any[_l_seq0];
            try { type().content_type();
                for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                    value[_i_seq0] = _stream.read_any();
                }
            } catch (BadKind _e) { }
        }
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = _orb().get_primitive_tc(TCKind.tk_any);
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(id(),"Anys",_tc_td_0);
        }
        return _type;
    }
    public static void write(OutputStream _stream,Any[] value) {
        _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
                _stream.write_any(value[_i_seq0]);
        }
    }
}
