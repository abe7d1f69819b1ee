/*
 * Marshals arrays of MappingConstraintInfo as the unbounded MappingConstraintInfoSeq sequence. Its
 * type code is an alias wrapping a sequence of the element struct type. write sends the element
 * count as an unsigned long, then each element through MappingConstraintInfoHelper. read takes the
 * count, sizes the array to it and decodes that many elements.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MappingConstraintInfoSeqHelper {

	private static TypeCode _type;

	public MappingConstraintInfoSeqHelper() {
	}

	public static void insert(Any any, MappingConstraintInfo value[]) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static MappingConstraintInfo[] extract(Any any) {
		// equivalent looks through alias type codes, so an Any typed as the bare sequence is
		// accepted as well.
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = MappingConstraintInfoHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0,
					_tc_td_seq_1);
			_type = _orb()
					.create_alias_tc("IDL:omg.org/CosNotifyFilter/MappingConstraintInfoSeq:1.0",
							"MappingConstraintInfoSeq",
							_tc_td_0);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintInfoSeq:1.0";
	}

	public static MappingConstraintInfo[] read(InputStream _stream) {
		// A count above Integer.MAX_VALUE arrives negative, and the array allocation below then
		// throws NegativeArraySizeException.
		int _l_seq0 = _stream.read_ulong();
		MappingConstraintInfo value[] = new MappingConstraintInfo[_l_seq0];
		try {
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[_i_seq0] = MappingConstraintInfoHelper.read(_stream);

		} catch (BadKind badkind) {
		}
		return value;
	}

	public static void write(OutputStream _stream, MappingConstraintInfo value[]) {
		_stream.write_ulong(value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
			MappingConstraintInfoHelper.write(_stream, value[_i_seq0]);

	}
}
