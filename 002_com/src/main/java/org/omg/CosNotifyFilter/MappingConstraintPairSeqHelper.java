/*
 * Marshals arrays of MappingConstraintPair as the unbounded MappingConstraintPairSeq, whose type
 * code is an alias over a sequence of the pair struct type. On the wire an unsigned long count
 * comes first, then each pair in index order through MappingConstraintPairHelper. read rebuilds an
 * array of exactly that length. For example, two pairs are written as 2, pair 0, pair 1.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MappingConstraintPairSeqHelper {

	private static TypeCode _type;

	public MappingConstraintPairSeqHelper() {
	}

	public static void insert(Any any, MappingConstraintPair value[]) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static MappingConstraintPair[] extract(Any any) {
		// Uses equivalent rather than equal, so alias names are ignored when the Any's type is
		// matched.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = MappingConstraintPairHelper.type();
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0,
					_tc_td_seq_1);
			_type = _orb()
					.create_alias_tc("IDL:omg.org/CosNotifyFilter/MappingConstraintPairSeq:1.0", "MappingConstraintPairSeq", _tc_td_0);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintPairSeq:1.0";
	}

	public static MappingConstraintPair[] read(InputStream _stream) {
		int _l_seq0 = _stream.read_ulong();
		MappingConstraintPair value[] = new MappingConstraintPair[_l_seq0];
		try {
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[_i_seq0] = MappingConstraintPairHelper.read(_stream);

		} catch (BadKind badkind) {
		}
		return value;
	}

	public static void write(OutputStream _stream, MappingConstraintPair value[]) {
		// An empty array writes only the count 0, and read then returns an empty array.
		_stream.write_ulong(value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
			MappingConstraintPairHelper.write(_stream, value[_i_seq0]);

	}
}
