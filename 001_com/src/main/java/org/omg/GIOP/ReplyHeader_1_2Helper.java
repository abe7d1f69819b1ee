/*
 * Describes and marshals ReplyHeader_1_2, which has the same three fields as ReplyHeader but in
 * the order request id, reply status, service context list. type() builds and caches the struct
 * TypeCode in that order. read fills a new ReplyHeader_1_2 and write emits its fields in the same
 * order. insert and extract move the encoding through an Any, and extract first requires an equal
 * TypeCode.
 */
package org.omg.GIOP;

public class ReplyHeader_1_2Helper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.ReplyHeader_1_2 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.ReplyHeader_1_2 extract (org.omg.CORBA.Any a)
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
			_tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
			_members[0] = new org.omg.CORBA.StructMember (
				"request_id",
				_tcOf_members0,
				null);
			org.omg.CORBA.TypeCode _tcOf_members1 = null;
			_tcOf_members1 = org.omg.GIOP.ReplyStatusTypeHelper.type ();
			_members[1] = new org.omg.CORBA.StructMember (
				"reply_status",
				_tcOf_members1,
				null);
			org.omg.CORBA.TypeCode _tcOf_members2 = null;
			_tcOf_members2 = org.omg.IOP.ServiceContextListHelper.type ();
			_members[2] = new org.omg.CORBA.StructMember (
				"service_context",
				_tcOf_members2,
				null);
			// The id and name differ from ReplyHeader's, so an Any holding a ReplyHeader fails
			// extract here even though the member types match.
			_type = _orb ().create_struct_tc (org.omg.GIOP.ReplyHeader_1_2Helper.id (), "ReplyHeader_1_2", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/ReplyHeader_1_2:1.0";
	}

	public static org.omg.GIOP.ReplyHeader_1_2 read (org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.GIOP.ReplyHeader_1_2 value = new org.omg.GIOP.ReplyHeader_1_2 ();
		// request_id is read as a ulong into a Java int; ids above 2147483647 come back negative
		// but pass through write unchanged.
		value.request_id = istream.read_ulong ();
		value.reply_status = org.omg.GIOP.ReplyStatusTypeHelper.read (istream);
		value.service_context = org.omg.IOP.ServiceContextListHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.ReplyHeader_1_2 value)
	{
		ostream.write_ulong (value.request_id);
		// Fields that the no-argument constructor leaves null must be set before write, because
		// the status helper calls value() on reply_status.
		org.omg.GIOP.ReplyStatusTypeHelper.write (ostream, value.reply_status);
		org.omg.IOP.ServiceContextListHelper.write (ostream, value.service_context);
	}

}
