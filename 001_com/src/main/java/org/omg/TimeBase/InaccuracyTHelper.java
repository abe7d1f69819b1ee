/*
 * Marshals the InaccuracyT alias, whose Java long values use exactly the TimeT encoding, by
 * handing both the type code and the stream encoding to TimeTHelper. insert and extract wrap that
 * encoding in an Any, and type builds the alias type code once and caches it.
 */
package org.omg.TimeBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class InaccuracyTHelper {
private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, long that) {
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static long extract (org.omg.CORBA.Any any) {
		// equivalent looks through aliases, so an Any typed as TimeT or as a plain ulonglong also
		// passes this check.
		if ( !any.type ().equivalent (type ()) )
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static TypeCode type () {
		if (_type == null) {
		TypeCode code = TimeTHelper.type ();
			_type = _orb ().create_alias_tc (id (), "InaccuracyT", code);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return ORB.init ();
	}

	public static String id () {
		return "IDL:omg.org/TimeBase/InaccuracyT:1.0";
	}

	public static long read (org.omg.CORBA.portable.InputStream is) {
		long that = TimeTHelper.read (is);
		return that;
	}

	public static void write (org.omg.CORBA.portable.OutputStream os, long that) {
		TimeTHelper.write (os, that);
	}
}
