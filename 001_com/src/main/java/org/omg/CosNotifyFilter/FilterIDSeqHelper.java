/*
 * Marshals FilterIDSeq, an unbounded sequence of FilterID values held as an int[], to and from Any
 * values and streams. On the wire it is an unsigned length followed by that many longs. Its
 * TypeCode is an alias over a sequence TypeCode whose element type comes from
 * FilterIDHelper.type().
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterIDSeqHelper {
    private static TypeCode _type = null;

    public FilterIDSeqHelper() {
        ;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static int[] extract(Any any) {
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {
        return "IDL:omg.org/CosNotifyFilter/FilterIDSeq:1.0";
    }

    public static void insert(Any any, int[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * For a stream holding length 3 followed by 7, 8 and 9, the result is {7, 8, 9}; a length of 0
     * yields an empty array, not null.
     */
    public static int[] read(InputStream _stream) {
        // length prefix followed by the elements
        int _l_seq0 = _stream.read_ulong();
        int[] value = new int[_l_seq0];
        _stream.read_long_array(value, 0, _l_seq0);
        return value;
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = FilterIDHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/FilterIDSeq:1.0", "FilterIDSeq", _tc_td_0);
        }
        return _type;
    }

    /**
     * value.length is written as the prefix that read expects, so the array must be non-null; an
     * empty array produces only the prefix 0.
     */
    public static void write(OutputStream _stream, int[] value) {
        _stream.write_ulong(value.length);
        _stream.write_long_array(value, 0, value.length);
    }

}
