/*
 * Marshals CallbackIDSeq, an alias for an unbounded sequence of CallbackID longs, as a Java int
 * array. The TypeCode is built from CallbackIDHelper's type on the first type() call and then
 * cached. insert and extract work through Any streams. read and write use a length prefix followed
 * by the elements.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class CallbackIDSeqHelper {
	private static TypeCode _type = null;

	public static void insert(Any any, int[] value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static int[] extract(Any any) {
		if (!any.type().equivalent(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = CallbackIDHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/CallbackIDSeq:1.0", "CallbackIDSeq", _tc_td_0);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/CallbackIDSeq:1.0";
	}

	public static int[] read(org.omg.CORBA.portable.InputStream _stream) {
		// The array is sized from the ulong count before the elements are read. For example, a
		// count of 3 followed by three longs gives int[3]. A count above 2^31-1 arrives as a
		// negative int, and allocating the array throws NegativeArraySizeException.
		int _l_seq0 = _stream.read_ulong();
		int[] value = new int[_l_seq0];
		_stream.read_long_array(value, 0, _l_seq0);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, int[] value) {
		// The length goes first so read can size its array. For example, {7, 9} goes out as 2, 7,
		// 9.
		_stream.write_ulong(value.length);
		_stream.write_long_array(value, 0, value.length);
	}
}
