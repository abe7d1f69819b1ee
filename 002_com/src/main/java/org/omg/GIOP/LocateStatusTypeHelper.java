package org.omg.GIOP;

/**
 * Marshals LocateStatusType as its ordinal, encoded as an unsigned long.
 */
public class LocateStatusTypeHelper
{
	/**
	 * Built once from the ORB that ORB.init() returns, then reused.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.LocateStatusType that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.LocateStatusType extract (org.omg.CORBA.Any a)
	{
		// equal is the stricter TypeCode check, so an alias of this enum's TypeCode is rejected.
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Index order gives the ordinals 0 through 5 and must match the
			// _UNKNOWN_OBJECT.._LOC_NEEDS_ADDRESSING_MODE constants.
			String[] _members = new String [6];
			_members[0] = new String ("UNKNOWN_OBJECT");
			_members[1] = new String ("OBJECT_HERE");
			_members[2] = new String ("OBJECT_FORWARD");
			_members[3] = new String ("OBJECT_FORWARD_PERM");
			_members[4] = new String ("LOC_SYSTEM_EXCEPTION");
			_members[5] = new String ("LOC_NEEDS_ADDRESSING_MODE");
			_type = _orb ().create_enum_tc (org.omg.GIOP.LocateStatusTypeHelper.id (), "LocateStatusType", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		// Each call goes through the no-argument ORB.init(), the singleton ORB, not an application
		// ORB.
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/LocateStatusType:1.0";
	}

	public static org.omg.GIOP.LocateStatusType read (org.omg.CORBA.portable.InputStream istream)
	{
		// Out-of-range input yields IT_ENUM_MAX; it is not rejected.
		return org.omg.GIOP.LocateStatusType.from_int (istream.read_ulong ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.LocateStatusType value)
	{
		// A null value throws NullPointerException before anything is written.
		ostream.write_ulong (value.value ());
	}
}
