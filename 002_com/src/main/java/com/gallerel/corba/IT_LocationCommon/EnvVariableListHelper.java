/*
 * Marshals the EnvVariableList alias, a String array, with StringSeqHelper supplying the wire
 * format, so it encodes exactly like ArgumentList and differs only in its alias TypeCode. type()
 * creates that TypeCode on first use and keeps it in _type.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of alias "EnvVariableList"
 */

public class EnvVariableListHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, String[] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static String[] extract (final org.omg.CORBA.Any any)
	{
		// Because equivalent() strips aliases, an Any tagged with another alias of a string
		// sequence, ArgumentList included, also matches; other types raise BAD_TYPECODE.
		if (any.type().equivalent (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		TypeCode _original_type = _type;
		if (_original_type == null) {
			TypeCode tmp = StringSeqHelper.type();
			tmp = _orb().create_alias_tc (id(), "EnvVariableList", tmp);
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
		return "IDL:iona.com/IT_LocationCommon/EnvVariableList:1.0";
	}

	public static String[] read (final org.omg.CORBA.portable.InputStream _is)
	{
		return StringSeqHelper.read (_is);
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final String[] s)
	{
		StringSeqHelper.write (_os, s);
	}

}
