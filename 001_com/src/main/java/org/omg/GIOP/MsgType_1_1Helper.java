/*
 * Marshals MsgType_1_1 as a CDR ulong holding its code and describes it with an enum TypeCode.
 * read turns the ulong back into a constant through from_int. insert and extract wrap the same
 * encoding in an Any, after setting or checking the cached TypeCode.
 */
package org.omg.GIOP;

public class MsgType_1_1Helper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.MsgType_1_1 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.MsgType_1_1 extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Label positions must match the int codes in MsgType_1_1, because an enum TypeCode
			// numbers its labels by index: position 7 is Fragment, which is code 7.
			String[] _members = new String [8];
			_members[0] = new String ("Request");
			_members[1] = new String ("Reply");
			_members[2] = new String ("CancelRequest");
			_members[3] = new String ("LocateRequest");
			_members[4] = new String ("LocateReply");
			_members[5] = new String ("CloseConnection");
			_members[6] = new String ("MessageError");
			_members[7] = new String ("Fragment");
			_type = _orb ().create_enum_tc (org.omg.GIOP.MsgType_1_1Helper.id (), "MsgType_1_1", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/MsgType_1_1:1.0";
	}

	public static org.omg.GIOP.MsgType_1_1 read (org.omg.CORBA.portable.InputStream istream)
	{
		// A ulong above 7 on the wire, or one that reads as a negative int, becomes IT_ENUM_MAX
		// rather than raising an exception.
		return org.omg.GIOP.MsgType_1_1.from_int (istream.read_ulong ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.MsgType_1_1 value)
	{
		ostream.write_ulong (value.value ());
	}
}
