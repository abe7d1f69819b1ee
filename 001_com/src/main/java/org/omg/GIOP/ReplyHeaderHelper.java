/*
 * Describes and marshals the ReplyHeader struct, whose fields go on the wire as service context
 * list, request id, then reply status. type() builds and caches a three-member struct TypeCode
 * from the ServiceContextList and ReplyStatusType helpers plus a ulong. read and write walk the
 * fields in that same order. insert and extract place the encoding in an Any, and extract first
 * requires an equal TypeCode.
 */
package org.omg.GIOP;

public class ReplyHeaderHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.ReplyHeader that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.ReplyHeader extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [3];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
			// Nested TypeCodes come from the member helpers, so the first call here also builds
			// and caches those helpers' TypeCodes.
			_tcOf_members0 = org.omg.IOP.ServiceContextListHelper.type ();
			_members[0] = new org.omg.CORBA.StructMember (
				"service_context",
				_tcOf_members0,
				null);
			org.omg.CORBA.TypeCode _tcOf_members1 = null;
			_tcOf_members1 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
			_members[1] = new org.omg.CORBA.StructMember (
				"request_id",
				_tcOf_members1,
				null);
			org.omg.CORBA.TypeCode _tcOf_members2 = null;
			_tcOf_members2 = org.omg.GIOP.ReplyStatusTypeHelper.type ();
			_members[2] = new org.omg.CORBA.StructMember (
				"reply_status",
				_tcOf_members2,
				null);
			_type = _orb ().create_struct_tc (org.omg.GIOP.ReplyHeaderHelper.id (), "ReplyHeader", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/ReplyHeader:1.0";
	}

	public static org.omg.GIOP.ReplyHeader read (org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.GIOP.ReplyHeader value = new org.omg.GIOP.ReplyHeader ();
		// The TypeCode fixes this order: the service context list comes first here, the reverse of
		// ReplyHeader_1_2, so neither layout can be read with the other's helper.
		value.service_context = org.omg.IOP.ServiceContextListHelper.read (istream);
		value.request_id = istream.read_ulong ();
		value.reply_status = org.omg.GIOP.ReplyStatusTypeHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.ReplyHeader value)
	{
		org.omg.IOP.ServiceContextListHelper.write (ostream, value.service_context);
		ostream.write_ulong (value.request_id);
		// reply_status is written as its enum code through ReplyStatusTypeHelper, which calls
		// value() on it, so a null reply_status throws NullPointerException there.
		org.omg.GIOP.ReplyStatusTypeHelper.write (ostream, value.reply_status);
	}

}
