/*
 * Describes and marshals RequestHeader_1_2, whose six fields go on the wire as request id,
 * response flags octet, reserved block, target address, operation name and service context list.
 * type() builds the struct TypeCode once and caches it. read fills a new RequestHeader_1_2 in that
 * order and write emits the same sequence. insert and extract carry the encoding inside an Any,
 * after extract confirms an equal TypeCode.
 */
package org.omg.GIOP;

public class RequestHeader_1_2Helper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.RequestHeader_1_2 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.RequestHeader_1_2 extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Compared with RequestHeader_1_1, the object key and principal are gone, a target
			// address sits where the key was, and service_context moves from first to last.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [6];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
			_tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
			_members[0] = new org.omg.CORBA.StructMember (
				"request_id",
				_tcOf_members0,
				null);
			org.omg.CORBA.TypeCode _tcOf_members1 = null;
			_tcOf_members1 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
			_members[1] = new org.omg.CORBA.StructMember (
				"response_flags",
				_tcOf_members1,
				null);
			org.omg.CORBA.TypeCode _tcOf_members2 = null;
			_tcOf_members2 = org.omg.GIOP.RequestHeader_1_2Package.reservedHelper.type ();
			_members[2] = new org.omg.CORBA.StructMember (
				"reserved",
				_tcOf_members2,
				null);
			org.omg.CORBA.TypeCode _tcOf_members3 = null;
			// The target's TypeCode comes from TargetAddressHelper, which defines its inner
			// layout; this struct only fixes its position as the fourth member.
			_tcOf_members3 = org.omg.GIOP.TargetAddressHelper.type ();
			_members[3] = new org.omg.CORBA.StructMember (
				"target",
				_tcOf_members3,
				null);
			org.omg.CORBA.TypeCode _tcOf_members4 = null;
			_tcOf_members4 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
			_members[4] = new org.omg.CORBA.StructMember (
				"operation",
				_tcOf_members4,
				null);
			org.omg.CORBA.TypeCode _tcOf_members5 = null;
			_tcOf_members5 = org.omg.IOP.ServiceContextListHelper.type ();
			_members[5] = new org.omg.CORBA.StructMember (
				"service_context",
				_tcOf_members5,
				null);
			_type = _orb ().create_struct_tc (org.omg.GIOP.RequestHeader_1_2Helper.id (), "RequestHeader_1_2", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/RequestHeader_1_2:1.0";
	}

	public static org.omg.GIOP.RequestHeader_1_2 read (org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.GIOP.RequestHeader_1_2 value = new org.omg.GIOP.RequestHeader_1_2 ();
		value.request_id = istream.read_ulong ();
		// response_flags is one octet, and Java's byte is signed, so values above 127 read as
		// negative.
		value.response_flags = istream.read_octet ();
		value.reserved = org.omg.GIOP.RequestHeader_1_2Package.reservedHelper.read (istream);
		value.target = org.omg.GIOP.TargetAddressHelper.read (istream);
		value.operation = istream.read_string ();
		// The service context list is read last, after operation, whereas in the 1_1 header it
		// comes first.
		value.service_context = org.omg.IOP.ServiceContextListHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.RequestHeader_1_2 value)
	{
		ostream.write_ulong (value.request_id);
		ostream.write_octet (value.response_flags);
		org.omg.GIOP.RequestHeader_1_2Package.reservedHelper.write (ostream, value.reserved);
		org.omg.GIOP.TargetAddressHelper.write (ostream, value.target);
		ostream.write_string (value.operation);
		org.omg.IOP.ServiceContextListHelper.write (ostream, value.service_context);
	}

}
