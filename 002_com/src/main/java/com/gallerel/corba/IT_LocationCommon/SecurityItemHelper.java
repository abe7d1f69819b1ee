/*
 * Marshals the SecurityItem alias, a byte array, by handing the encoding to OctetSeqHelper, so
 * each item is an octet sequence on the wire. type() wraps the octet sequence TypeCode in a
 * SecurityItem alias once and caches it for insert and extract.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of alias "SecurityItem"
 */

public class SecurityItemHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, byte[] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static byte[] extract (final org.omg.CORBA.Any any)
	{
		// Because equivalent() is used, an Any carrying a plain octet sequence is accepted as
		// well; other types raise BAD_TYPECODE.
		if (any.type().equivalent (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		TypeCode _original_type = _type;
		if (_original_type == null) {
			TypeCode tmp = OctetSeqHelper.type();
			tmp = _orb().create_alias_tc (id(), "SecurityItem", tmp);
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
		return "IDL:iona.com/IT_LocationCommon/SecurityItem:1.0";
	}

	public static byte[] read (final org.omg.CORBA.portable.InputStream _is)
	{
		return OctetSeqHelper.read (_is);
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final byte[] s)
	{
		OctetSeqHelper.write (_os, s);
	}

}
