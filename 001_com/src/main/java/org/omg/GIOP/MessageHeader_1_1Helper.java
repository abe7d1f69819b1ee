/*
 * Describes and marshals the MessageHeader_1_1 struct. type() builds a five-member struct
 * TypeCode, and read and write move the same five fields through a CDR stream in that member
 * order. insert and extract wrap that encoding in an Any: insert sets the Any's type before
 * writing into its output stream, and extract checks the type with equal before reading. The
 * TypeCode is built on the first call and kept in _type, and MessageHeader_1_2Helper reuses both
 * it and these read and write methods.
 */
package org.omg.GIOP;

public class MessageHeader_1_1Helper
{
	/**
	 * Cached struct TypeCode, null until type() first runs; after that every later call returns
	 * it, and the 1_2 alias wraps it.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.MessageHeader_1_1 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.MessageHeader_1_1 extract (org.omg.CORBA.Any a)
	{
		// equal asks for the identical TypeCode, so an Any typed with the MessageHeader_1_2 alias
		// (kind tk_alias) is rejected here even though its layout is the same.
		if (!a.type ().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [5];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
			_tcOf_members0 = org.omg.GIOP.MessageHeader_1_1Package.magicHelper.type ();
			_members[0] = new org.omg.CORBA.StructMember (
				"magic",
				_tcOf_members0,
				null);
			org.omg.CORBA.TypeCode _tcOf_members1 = null;
			_tcOf_members1 = org.omg.GIOP.VersionHelper.type ();
			_members[1] = new org.omg.CORBA.StructMember (
				"GIOP_version",
				_tcOf_members1,
				null);
			org.omg.CORBA.TypeCode _tcOf_members2 = null;
			_tcOf_members2 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
			_members[2] = new org.omg.CORBA.StructMember (
				"flags",
				_tcOf_members2,
				null);
			org.omg.CORBA.TypeCode _tcOf_members3 = null;
			_tcOf_members3 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
			_members[3] = new org.omg.CORBA.StructMember (
				"message_type",
				_tcOf_members3,
				null);
			org.omg.CORBA.TypeCode _tcOf_members4 = null;
			_tcOf_members4 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
			_members[4] = new org.omg.CORBA.StructMember (
				"message_size",
				_tcOf_members4,
				null);
			// The repository id from id() and the member array form one struct TypeCode; the
			// member order here must match the field order in read and write, because CDR carries
			// no field names.
			_type = _orb ().create_struct_tc (org.omg.GIOP.MessageHeader_1_1Helper.id (), "MessageHeader_1_1", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/MessageHeader_1_1:1.0";
	}

	public static org.omg.GIOP.MessageHeader_1_1 read (org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.GIOP.MessageHeader_1_1 value = new org.omg.GIOP.MessageHeader_1_1 ();
		value.magic = org.omg.GIOP.MessageHeader_1_1Package.magicHelper.read (istream);
		value.GIOP_version = org.omg.GIOP.VersionHelper.read (istream);
		// flags and message_type are single octets read in turn after the version; message_size
		// follows as a ulong held in a Java int, so sizes above 2147483647 appear negative.
		value.flags = istream.read_octet ();
		value.message_type = istream.read_octet ();
		value.message_size = istream.read_ulong ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.MessageHeader_1_1 value)
	{
		org.omg.GIOP.MessageHeader_1_1Package.magicHelper.write (ostream, value.magic);
		org.omg.GIOP.VersionHelper.write (ostream, value.GIOP_version);
		ostream.write_octet (value.flags);
		ostream.write_octet (value.message_type);
		ostream.write_ulong (value.message_size);
	}

}
