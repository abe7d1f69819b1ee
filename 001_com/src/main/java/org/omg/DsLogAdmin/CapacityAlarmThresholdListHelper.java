/*
 * Marshals short[] as an aliased IDL sequence. write sends the length as an unsigned long and then
 * all elements in one write_ushort_array call, and read allocates an array of that length and
 * fills it the same way. The TypeCode nests ThresholdHelper.type() in a sequence inside the alias
 * and is built once.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CapacityAlarmThresholdListHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static short[] extract(Any any) {
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/CapacityAlarmThresholdList:1.0";
    }
    public static void insert(Any any, short[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static short[] read(InputStream _stream) {
        short[] value;
        {
            int _l_seq0 = _stream.read_ulong();
            // Elements are unsigned on the wire but are stored in a Java short, so values above
            // 32767 read back as negative numbers.
            value = new short[_l_seq0];
            _stream.read_ushort_array(value, 0, _l_seq0);
        }
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = ThresholdHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(id(),"CapacityAlarmThresholdList",_tc_td_0);
        }
        return _type;
    }
    public static void write(OutputStream _stream,short[] value) {
        _stream.write_ulong(value.length);
        _stream.write_ushort_array(value, 0, value.length);
    }
}
