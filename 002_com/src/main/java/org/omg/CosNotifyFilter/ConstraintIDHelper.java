/*
 * Converts ConstraintID, an alias of CORBA long, between a Java int and its Any or stream form.
 * type() caches the alias TypeCode on first use. insert sets it on the Any before writing the int.
 * extract rejects an Any whose TypeCode is not equivalent, then reads the int back.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ConstraintIDHelper {
	private static TypeCode _type = null;

	public static void insert(Any any, int value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static int extract(Any any) {
		// equivalent resolves aliases, so an Any typed as a plain long, or as CallbackID (also an
		// alias of long), passes this check.
		if (!any.type().equivalent(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			// tk_long
			TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.from_int(3));
			_type =
					_orb()
							.create_alias_tc(
									"IDL:omg.org/CosNotifyFilter/ConstraintID:1.0",
									"ConstraintID", _tc_td_0);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/ConstraintID:1.0";
	}

	public static int read(org.omg.CORBA.portable.InputStream _stream) {
		// Reads one signed 32-bit value, the same encoding CallbackIDHelper uses.
		int value = _stream.read_long();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, int value) {
		_stream.write_long(value);
	}
}
