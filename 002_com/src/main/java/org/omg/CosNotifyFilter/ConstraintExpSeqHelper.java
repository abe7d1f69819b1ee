/*
 * Marshals ConstraintExpSeq, an unbounded sequence of ConstraintExp structs, as a Java array. A
 * ulong count is written first, then each element through ConstraintExpHelper. type() builds an
 * alias over a sequence TypeCode and caches it. insert and extract pass through Any streams after
 * the TypeCode check.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ConstraintExpSeqHelper {
	private static TypeCode _type = null;

	public static void insert(Any any, ConstraintExp[] value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static ConstraintExp[] extract(Any any) {
		if (!any.type().equivalent(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = ConstraintExpHelper.type();
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/ConstraintExpSeq:1.0",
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

	public static ConstraintExp[] read(org.omg.CORBA.portable.InputStream _stream) {
		int _l_seq0 = _stream.read_ulong();
		// The array is sized from the count before any element is read. For example, a count of 2
		// gives a two-slot array that two struct reads then fill.
		ConstraintExp[] value = new ConstraintExp[_l_seq0];
		try {
			// The result is discarded. If this throws BadKind, the element loop is skipped and the
			// array comes back with null entries.
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
				value[_i_seq0] = ConstraintExpHelper.read(_stream);
			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, ConstraintExp[] value) {
		// The count goes first so read can size its array before reading the elements.
		_stream.write_ulong(value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
			ConstraintExpHelper.write(_stream, value[_i_seq0]);
		}
	}
}
