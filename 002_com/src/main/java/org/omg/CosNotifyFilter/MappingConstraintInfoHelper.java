/*
 * Marshals the MappingConstraintInfo struct to and from CORBA streams and Any values, and supplies
 * its type code. The struct travels as three members in fixed order: constraint_expression through
 * ConstraintExpHelper, constraint_id through ConstraintIDHelper, then value as an Any. Unlike the
 * exception helpers, no repository id comes before them. type() builds the matching struct type
 * code once and caches it in a static field.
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

public class MappingConstraintInfoHelper {

	private static TypeCode _type;

	public MappingConstraintInfoHelper() {
	}

	public static void insert(Any any, MappingConstraintInfo value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static MappingConstraintInfo extract(Any any) {
		// equal requires the exact struct type code; a mismatch throws BAD_TYPECODE and the stream
		// is never opened.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			// Member order matches read and write, so a change to one must be made in all three.
			StructMember _s9[] = new StructMember[3];
			TypeCode _tc_constraint_expression10_0 = ConstraintExpHelper.type();
			_s9[0] = new StructMember("constraint_expression",
					_tc_constraint_expression10_0, null);
			TypeCode _tc_constraint_id11_0 = ConstraintIDHelper.type();
			_s9[1] = new StructMember("constraint_id",
					_tc_constraint_id11_0, null);
			TypeCode _tc_value12_0 = _orb().get_primitive_tc(
					TCKind.tk_any);
			_s9[2] = new StructMember("value", _tc_value12_0, null);
			_type = _orb()
					.create_struct_tc(
							"IDL:omg.org/CosNotifyFilter/MappingConstraintInfo:1.0",
							"MappingConstraintInfo", _s9);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintInfo:1.0";
	}

	public static MappingConstraintInfo read(InputStream _stream) {
		MappingConstraintInfo value = new MappingConstraintInfo();
		value.constraint_expression = ConstraintExpHelper.read(_stream);
		value.constraint_id = ConstraintIDHelper.read(_stream);
		value.value = _stream.read_any();
		return value;
	}

	public static void write(OutputStream _stream, MappingConstraintInfo value) {
		ConstraintExpHelper.write(_stream, value.constraint_expression);
		ConstraintIDHelper.write(_stream, value.constraint_id);
		// write_any sends the Any's own type code ahead of its contents, so the receiver can
		// decode value without knowing its type beforehand.
		_stream.write_any(value.value);
	}
}
