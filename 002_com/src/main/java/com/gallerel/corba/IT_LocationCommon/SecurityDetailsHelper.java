/*
 * Marshals SecurityDetails, a sequence of SecurityItem byte arrays held as byte[][] in Java. On
 * the wire it is an unsigned long element count followed by each item as SecurityItemHelper writes
 * it, and read mirrors that order. type() wraps SecurityItem's TypeCode in an unbounded sequence
 * and then an alias, and caches the result.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 *	Generated from IDL definition of alias "SecurityDetails"
 */

public class SecurityDetailsHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, byte[][] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static byte[][] extract (final org.omg.CORBA.Any any)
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
			TypeCode tmp = SecurityItemHelper.type();
			tmp = _orb().create_sequence_tc (0, tmp);
			tmp = _orb().create_alias_tc (id(), "SecurityDetails", tmp);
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
		return "IDL:iona.com/IT_LocationCommon/SecurityDetails:1.0";
	}

	public static byte[][] read (final org.omg.CORBA.portable.InputStream _is)
	{
		int _len0 = _is.read_ulong();
		// Only the outer dimension is allocated here; each inner array comes from
		// SecurityItemHelper.read.
		byte[][] s = new byte[_len0][];
		try
		{
			TypeCode _original_type = type();
			_original_type = _original_type.content_type();
			for (int i = 0; i < s.length; i++)
				s[i] = SecurityItemHelper.read (_is);
		}
		catch (BadKind e) {}
		return s;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final byte[][] s)
	{
		// Two items of 3 and 5 bytes go out as the count 2, then each item with its own length and
		// bytes.
		_os.write_ulong(s.length);
		for (int i = 0; i < s.length; i++)
			SecurityItemHelper.write (_os,s[i]);
	}

}
