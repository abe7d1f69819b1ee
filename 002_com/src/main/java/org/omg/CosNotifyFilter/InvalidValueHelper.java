/*
 * Marshals the InvalidValue exception to and from CORBA streams and Any values, and supplies its
 * type code. On the wire the exception is the repository id string, then the constr member, then
 * the value Any; write emits them in that order and read consumes them in the same order. type()
 * builds a matching two-member exception type code once and caches it.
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

public class InvalidValueHelper {

	private static TypeCode _type;

	public InvalidValueHelper() {
	}

	public static void insert(Any any, InvalidValue value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static InvalidValue extract(Any any) {
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			// Member order here mirrors the field order in read and write, so decoding driven by
			// the type code sees the same sequence as the stream.
			StructMember _s22[] = new StructMember[2];
			TypeCode _tc_constr23_0 = ConstraintExpHelper.type();
			_s22[0] = new StructMember("constr", _tc_constr23_0, null);
			TypeCode _tc_value24_0 = _orb().get_primitive_tc(
					TCKind.tk_any);
			_s22[1] = new StructMember("value", _tc_value24_0, null);
			_type = _orb().create_exception_tc(
					"IDL:omg.org/CosNotifyFilter/InvalidValue:1.0",
					"InvalidValue", _s22);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/InvalidValue:1.0";
	}

	public static InvalidValue read(InputStream _stream) {
		// skip the repository id that precedes the exception body
		_stream.read_string();
		InvalidValue value = new InvalidValue();
		value.constr = ConstraintExpHelper.read(_stream);
		value.value = _stream.read_any();
		return value;
	}

	/**
	 * A null value argument fails with NullPointerException as soon as constr is taken from it.
	 */
	public static void write(OutputStream _stream, InvalidValue value) {
		_stream.write_string(id());
		ConstraintExpHelper.write(_stream, value.constr);
		_stream.write_any(value.value);
	}
}
