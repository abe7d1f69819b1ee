package org.omg.TimeBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class UtcTHelper {
private static TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, UtcT that) {
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static UtcT extract (org.omg.CORBA.Any any) {
		// Strict equal, so the Any must carry this exact struct type code rather than just an
		// equivalent one.
		if ( !any.type ().equal (type ()) )
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static TypeCode type () {
		if (_type == null) {
		StructMember []_members = new StructMember[4];
		TypeCode code0 = TimeTHelper.type ();
		_members[0] = new StructMember ("time", code0, null);
		TypeCode code1 = _orb ().get_primitive_tc (TCKind.tk_ulong);
		_members[1] = new StructMember ("inacclo", code1, null);
		TypeCode code2 = _orb ().get_primitive_tc (TCKind.tk_ushort);
		_members[2] = new StructMember ("inacchi", code2, null);
		TypeCode code3 = TdfTHelper.type ();
		_members[3] = new StructMember ("tdf", code3, null);
			_type = _orb ().create_struct_tc (id (), "UtcT", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return ORB.init ();
	}

	public static String id () {
		return "IDL:omg.org/TimeBase/UtcT:1.0";
	}

	public static UtcT read (org.omg.CORBA.portable.InputStream is) {
		UtcT that = new UtcT ();
		that.time = TimeTHelper.read (is);
		// read_ulong and read_ushort return signed Java int and short, so a large unsigned value
		// such as 65535 in inacchi comes back as -1.
		that.inacclo = is.read_ulong ();
		that.inacchi = is.read_ushort ();
		that.tdf = TdfTHelper.read (is);
		return that;
	}

	public static void write (org.omg.CORBA.portable.OutputStream os, UtcT that) {
		TimeTHelper.write (os, that.time);
		os.write_ulong (that.inacclo);
		os.write_ushort (that.inacchi);
		TdfTHelper.write (os, that.tdf);
	}
}
