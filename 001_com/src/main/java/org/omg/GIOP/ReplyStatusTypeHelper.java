/*
 * Marshals ReplyStatusType as a CDR ulong carrying its code and builds a cached enum TypeCode for
 * it. read maps the ulong back through from_int. insert and extract wrap the encoding in an Any,
 * and extract checks for an equal TypeCode first.
 */
package org.omg.GIOP;

public class ReplyStatusTypeHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.ReplyStatusType that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.ReplyStatusType extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// The label index equals the enum code, so position 5 must stay NEEDS_ADDRESSING_MODE
			// to match _NEEDS_ADDRESSING_MODE.
			String[] _members = new String [6];
			_members[0] = new String ("NO_EXCEPTION");
			_members[1] = new String ("USER_EXCEPTION");
			_members[2] = new String ("SYSTEM_EXCEPTION");
			_members[3] = new String ("LOCATION_FORWARD");
			_members[4] = new String ("LOCATION_FORWARD_PERM");
			_members[5] = new String ("NEEDS_ADDRESSING_MODE");
			_type = _orb ().create_enum_tc (org.omg.GIOP.ReplyStatusTypeHelper.id (), "ReplyStatusType", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/ReplyStatusType:1.0";
	}

	public static org.omg.GIOP.ReplyStatusType read (org.omg.CORBA.portable.InputStream istream)
	{
		// Codes outside 0..5 become IT_ENUM_MAX, so a status the code does not know never raises
		// an exception here.
		return org.omg.GIOP.ReplyStatusType.from_int (istream.read_ulong ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.ReplyStatusType value)
	{
		ostream.write_ulong (value.value ());
	}
}
