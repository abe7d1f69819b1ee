package org.omg.TimeBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class TdfTHelper {
private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, short that) {
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static short extract (org.omg.CORBA.Any any) {
		// equivalent looks through the alias, so an Any holding a plain short also extracts.
		if ( !any.type ().equivalent (type ()) )
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static TypeCode type () {
		if (_type == null) {
		TypeCode code = _orb ().get_primitive_tc (TCKind.tk_short);
			_type = _orb ().create_alias_tc (id (), "TdfT", code);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return ORB.init ();
	}

	public static String id () {
		return "IDL:omg.org/TimeBase/TdfT:1.0";
	}

	public static short read (org.omg.CORBA.portable.InputStream is) {
		short that = is.read_short ();
		return that;
	}

	public static void write (org.omg.CORBA.portable.OutputStream os, short that) {
		os.write_short (that);
	}
}
