/*
 * Marshals the ArgumentList alias, a String array, to and from CORBA streams and Any values, and
 * the wire format comes entirely from StringSeqHelper. type() builds the alias TypeCode once and
 * caches it in _type, and insert and extract use it to tag and check an Any.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of alias "ArgumentList"
 */

public class ArgumentListHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, String[] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static String[] extract (final org.omg.CORBA.Any any)
	{
		// equivalent() looks through alias wrappers, so an Any typed as a bare string sequence
		// also passes; any other type raises BAD_TYPECODE.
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
			tmp = _orb().create_alias_tc (id(), "ArgumentList", tmp);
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
		return "IDL:iona.com/IT_LocationCommon/ArgumentList:1.0";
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
