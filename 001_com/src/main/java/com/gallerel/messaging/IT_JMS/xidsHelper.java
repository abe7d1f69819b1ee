/*
 * Converts the xids type, an alias for a sequence of otid_t, to and from streams and Any values.
 * On the wire it is a ulong count followed by each element written through otid_tHelper.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class xidsHelper {
	private static TypeCode _type = null;

	public static void insert(Any a, otid_t that[]) {
		a.type(type());
		xidsHelper.write(a.create_output_stream(), that);
	}

	public static otid_t[] extract(Any a) {
		// Uses equivalent rather than equal, so any equivalent typecode is accepted, not just this
		// exact alias.
		if (!a.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode tc = otid_tHelper.type();
			// A bound of 0 makes the sequence unbounded.
			tc = _orb().create_sequence_tc(0, tc);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_JMS/xids:1.0", "xids", tc);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_JMS/xids:1.0";
	}

	public static otid_t[] read(InputStream _is) {
		// The count read from the stream sets the array size before any element is read.
		int _len0 = _is.read_ulong();
		otid_t value[] = new otid_t[_len0];
		try {
			// If content_type throws BadKind, the array is returned with null entries and no
			// elements are read.
			type().content_type();
		} catch (BadKind e) {
			return value;
		}
		for (int _o1 = 0; _o1 < value.length; ++_o1)
			value[_o1] = otid_tHelper.read(_is);
		return value;
	}

	public static void write(OutputStream _os, otid_t value[]) {
		// The array length is written first as the count; a null array fails here.
		_os.write_ulong(value.length);
		for (int _i0 = 0; _i0 < value.length; _i0++)
			otid_tHelper.write(_os, value[_i0]);
	}
}
