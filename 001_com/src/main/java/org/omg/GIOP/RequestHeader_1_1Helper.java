/*
 * Describes and marshals the seven-field RequestHeader_1_1 struct: service context list, request
 * id, response flag, reserved block, object key, operation name and requesting principal, in that
 * order. type() assembles and caches the struct TypeCode from primitive TypeCodes and the nested
 * helpers' TypeCodes. read and write walk the same fields in the same order, because the CDR
 * encoding carries no field names. insert and extract wrap the encoding in an Any, and extract
 * requires an equal TypeCode.
 */
package org.omg.GIOP;

public class RequestHeader_1_1Helper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.RequestHeader_1_1 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.RequestHeader_1_1 extract (org.omg.CORBA.Any a)
	{
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Seven slots, one per field. Adding a field means growing this array and changing
			// read and write at the same position.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [7];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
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
			// response_expected is a boolean here, whereas RequestHeader_1_2 carries a
			// response_flags octet in its place.
			_tcOf_members2 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
			_members[2] = new org.omg.CORBA.StructMember (
				"response_expected",
				_tcOf_members2,
				null);
			org.omg.CORBA.TypeCode _tcOf_members3 = null;
			// reserved and object_key each use their own nested helper, so their sizes and
			// encodings are defined in those helpers, not here.
			_tcOf_members3 = org.omg.GIOP.RequestHeader_1_1Package.reservedHelper.type ();
			_members[3] = new org.omg.CORBA.StructMember (
				"reserved",
				_tcOf_members3,
				null);
			org.omg.CORBA.TypeCode _tcOf_members4 = null;
			_tcOf_members4 = org.omg.GIOP.RequestHeader_1_1Package.object_keyHelper.type ();
			_members[4] = new org.omg.CORBA.StructMember (
				"object_key",
				_tcOf_members4,
				null);
			org.omg.CORBA.TypeCode _tcOf_members5 = null;
			_tcOf_members5 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
			_members[5] = new org.omg.CORBA.StructMember (
				"operation",
				_tcOf_members5,
				null);
			org.omg.CORBA.TypeCode _tcOf_members6 = null;
			// The Principal TypeCode comes from PrincipalHelper so that it matches the
			// PrincipalHelper read and write calls below.
			_tcOf_members6 = org.omg.GIOP.PrincipalHelper.type ();
			_members[6] = new org.omg.CORBA.StructMember (
				"requesting_principal",
				_tcOf_members6,
				null);
			_type = _orb ().create_struct_tc (org.omg.GIOP.RequestHeader_1_1Helper.id (), "RequestHeader_1_1", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/RequestHeader_1_1:1.0";
	}

	public static org.omg.GIOP.RequestHeader_1_1 read (org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.GIOP.RequestHeader_1_1 value = new org.omg.GIOP.RequestHeader_1_1 ();
		value.service_context = org.omg.IOP.ServiceContextListHelper.read (istream);
		value.request_id = istream.read_ulong ();
		// Each read consumes exactly what the matching write produced; reading response_expected
		// before request_id would misalign every field after it.
		value.response_expected = istream.read_boolean ();
		value.reserved = org.omg.GIOP.RequestHeader_1_1Package.reservedHelper.read (istream);
		value.object_key = org.omg.GIOP.RequestHeader_1_1Package.object_keyHelper.read (istream);
		// operation is a CDR string, which is length-prefixed on the wire.
		value.operation = istream.read_string ();
		value.requesting_principal = org.omg.GIOP.PrincipalHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.RequestHeader_1_1 value)
	{
		org.omg.IOP.ServiceContextListHelper.write (ostream, value.service_context);
		ostream.write_ulong (value.request_id);
		ostream.write_boolean (value.response_expected);
		org.omg.GIOP.RequestHeader_1_1Package.reservedHelper.write (ostream, value.reserved);
		org.omg.GIOP.RequestHeader_1_1Package.object_keyHelper.write (ostream, value.object_key);
		ostream.write_string (value.operation);
		// requesting_principal goes last, through PrincipalHelper, matching TypeCode slot 6.
		org.omg.GIOP.PrincipalHelper.write (ostream, value.requesting_principal);
	}

}
