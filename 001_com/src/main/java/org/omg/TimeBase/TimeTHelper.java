package org.omg.TimeBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class TimeTHelper {
private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, long that) {
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static long extract (org.omg.CORBA.Any any) {
		if ( !any.type ().equivalent (type ()) )
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static TypeCode type () {
		if (_type == null) {
		TypeCode code = _orb ().get_primitive_tc (TCKind.tk_ulonglong);
			_type = _orb ().create_alias_tc (id (), "TimeT", code);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return ORB.init ();
	}

	public static String id () {
		return "IDL:omg.org/TimeBase/TimeT:1.0";
	}

	/**
	 * Java has no unsigned long, so wire values of 2^63 and above come back negative; 2^63 itself
	 * reads as Long.MIN_VALUE.
	 */
	public static long read (org.omg.CORBA.portable.InputStream is) {
		long that = is.read_ulonglong ();
		return that;
	}

	public static void write (org.omg.CORBA.portable.OutputStream os, long that) {
		os.write_ulonglong (that);
	}
}
