/*
 * Marshals DestroyType as an unsigned long carrying value(), and reads it back through
 * DestroyType.from_int. type() caches an enum TypeCode whose members NORMAL, FORCE and DEEP sit at
 * indexes 0 to 2, matching the integer constants.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of enum "DestroyType"
 */

public class DestroyTypeHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, DestroyType s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static DestroyType extract (final org.omg.CORBA.Any any)
	{
		if (any.type().equal (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		TypeCode _original_type = _type;
		if (_original_type == null) {
			String _name = id ();
			// Only three names are listed, so IT_ENUM_MAX has no member in this TypeCode.
			String[] _members = new String[3];
			_members[0] = "NORMAL";
			_members[1] = "FORCE";
			_members[2] = "DEEP";
			_original_type = _orb().create_enum_tc (_name,"DestroyType",_members);
			_type = _original_type;
		}
		return _original_type;
	}

	public static org.omg.CORBA.ORB _orb ()
	{
		return org.omg.CORBA.ORB.init ();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocationCommon/DestroyType:1.0";
	}

	public static DestroyType read (final org.omg.CORBA.portable.InputStream _is)
	{
		// A wire value outside 0 to 2, such as 5, comes back as IT_ENUM_MAX instead of failing.
		return DestroyType.from_int (_is.read_ulong ());
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final DestroyType s)
	{
		_os.write_ulong (s.value ());
	}

}
