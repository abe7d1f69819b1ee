/*
 * Marshals FilterIDSeq values, which are int arrays sent as an unbounded sequence of FilterIDs. It
 * also builds the matching alias TypeCode on top of FilterIDHelper's type.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.ORB;

public class FilterIDSeqHelper {

    public static void insert(org.omg.CORBA.Any any, int[] value) {
	any.type(type());
	org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	FilterIDSeqHelper.write(_stream, value);
    }

    public static int[] extract(org.omg.CORBA.Any any) {
	if (any.type().equivalent(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
	if (_type == null) {
	    org.omg.CORBA.TypeCode _base = FilterIDHelper.type();
	    // A bound of 0 makes the sequence unbounded.
	    _base = _orb().create_sequence_tc(0, _base);
	    _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/FilterIDSeq:1.0", "FilterIDSeq", _base);
	}
	return _type;
    }

	public static org.omg.CORBA.ORB _orb() {
	    return ORB.init();
	}

    public static String id() {
	return "IDL:omg.org/CosNotifyFilter/FilterIDSeq:1.0";
    }

    /**
     * Reads the ulong element count, then that many longs. For example, an encoded 2, 5, 9 yields
     * {5, 9}, and a count of 0 yields an empty array.
     */
    public static int[] read(org.omg.CORBA.portable.InputStream _stream) {
	int value[];
	int _len0 = _stream.read_ulong();
	value = new int[_len0];
	_stream.read_long_array(value, 0, _len0);
	return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, int[] value) {
	// The value must be non-null because its length is written first, followed by each element in
	// order.
	_stream.write_ulong(value.length);
	_stream.write_long_array(value, 0, value.length);
    }
}
