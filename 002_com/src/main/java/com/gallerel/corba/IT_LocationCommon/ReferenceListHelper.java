/*
 * Encodes the ReferenceList alias, an unbounded sequence of strings, by hand: an unsigned long
 * count followed by each string. type() builds the TypeCode in three steps: the primitive string,
 * then a sequence with bound 0 (unbounded), then the alias. It caches the result in _type.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 *	Generated from IDL definition of alias "ReferenceList"
 */

public class ReferenceListHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, String[] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static String[] extract (final org.omg.CORBA.Any any)
	{
		if (any.type().equivalent (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		TypeCode _original_type = _type;
		if (_original_type == null) {
			TypeCode tmp = _orb().get_primitive_tc (TCKind.tk_string);
			tmp = _orb().create_sequence_tc (0, tmp);
			tmp = _orb().create_alias_tc (id(), "ReferenceList", tmp);
			_original_type = tmp;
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
		return "IDL:iona.com/IT_LocationCommon/ReferenceList:1.0";
	}

	public static String[] read (final org.omg.CORBA.portable.InputStream _is)
	{
		// The count is read first and sizes the array, so {"a", "b"} arrives as 2 followed by the
		// two strings.
		int _len0 = _is.read_ulong();
		String[] s = new String[_len0];
		try
		{
			TypeCode _original_type = type();
			_original_type = _original_type.content_type();
			for (int i = 0; i < s.length; i++)
				s[i] = _is.read_string();
		}
		catch (BadKind e) {}
		return s;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final String[] s)
	{
		// A null array throws NullPointerException at s.length, and an empty array writes only a
		// count of 0.
		_os.write_ulong(s.length);
		for (int i = 0; i < s.length; i++)
			_os.write_string (s[i]);
	}

}
