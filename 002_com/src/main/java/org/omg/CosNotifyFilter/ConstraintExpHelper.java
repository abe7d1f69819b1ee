/*
 * Marshals the ConstraintExp struct, which holds an event-type sequence and a constraint
 * expression string. type() builds a struct TypeCode on first use and caches it. Its two members
 * follow the same field order that read and write use. insert and extract move the value through
 * an Any after setting that TypeCode or checking it for an exact match.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CosNotification.EventTypeSeqHelper;

public class ConstraintExpHelper {
	private static TypeCode _type = null;

	public static void insert(Any any, ConstraintExp value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static ConstraintExp extract(Any any) {
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			// The member order must match read and write: event_types first, then constraint_expr.
			StructMember[] _s0 = new StructMember[2];
			TypeCode _tc_event_types1_0 = EventTypeSeqHelper.type();
			// Reuses EventTypeSeqHelper's TypeCode so the nested type agrees with how event_types
			// is marshalled.
			_s0[0] = new StructMember("event_types", _tc_event_types1_0, null);
			// tk_string
			TypeCode _tc_constraint_expr2_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.from_int(18));
			_s0[1] = new StructMember("constraint_expr", _tc_constraint_expr2_0, null);
			_type = _orb()
					.create_struct_tc("IDL:omg.org/CosNotifyFilter/ConstraintExp:1.0", "ConstraintExp", _s0);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/ConstraintExp:1.0";
	}

	public static ConstraintExp read(org.omg.CORBA.portable.InputStream _stream) {
		// Fields are filled in wire order. Swapping these two reads would misparse the stream.
		ConstraintExp value = new ConstraintExp();
		value.event_types = EventTypeSeqHelper.read(_stream);
		value.constraint_expr = _stream.read_string();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, ConstraintExp value) {
		EventTypeSeqHelper.write(_stream, value.event_types);
		_stream.write_string(value.constraint_expr);
	}
}
