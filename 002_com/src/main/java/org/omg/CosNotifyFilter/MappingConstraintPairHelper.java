/*
 * Marshals the MappingConstraintPair struct, a constraint expression with a result to set, to and
 * from CORBA streams and Any values, and supplies its type code. The stream holds
 * constraint_expression through ConstraintExpHelper, then result_to_set as a self-describing Any,
 * with no repository id before them. type() builds the two-member struct type code on first use
 * and caches it.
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

public class MappingConstraintPairHelper {

	private static TypeCode _type;

	public MappingConstraintPairHelper() {
	}

	public static void insert(Any any, MappingConstraintPair value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static MappingConstraintPair extract(Any any) {
		// An exact equal match is required; any other type code raises BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			// Members are listed in the same order that read and write use, and the type code must
			// mirror that order.
			StructMember _s6[] = new StructMember[2];
			TypeCode _tc_constraint_expression7_0 = ConstraintExpHelper.type();
			_s6[0] = new StructMember("constraint_expression",
					_tc_constraint_expression7_0, null);
			TypeCode _tc_result_to_set8_0 = _orb().get_primitive_tc(
					TCKind.tk_any);
			_s6[1] = new StructMember("result_to_set", _tc_result_to_set8_0,
					null);
			_type = _orb().create_struct_tc("IDL:omg.org/CosNotifyFilter/MappingConstraintPair:1.0", "MappingConstraintPair", _s6);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintPair:1.0";
	}

	public static MappingConstraintPair read(InputStream _stream) {
		MappingConstraintPair value = new MappingConstraintPair();
		value.constraint_expression = ConstraintExpHelper.read(_stream);
		value.result_to_set = _stream.read_any();
		return value;
	}

	/**
	 * A null pair fails with NullPointerException on the first field access.
	 */
	public static void write(OutputStream _stream, MappingConstraintPair value) {
		ConstraintExpHelper.write(_stream, value.constraint_expression);
		_stream.write_any(value.result_to_set);
	}
}
