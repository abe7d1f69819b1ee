/*
 * Marshals ImplementationPointer, an IDL alias for an octet sequence held as byte[]: type() builds
 * and caches the alias TypeCode, write emits a ulong length followed by the bytes, and read
 * consumes them in the same order. extract checks with equivalent, which ignores aliases, so a
 * plain octet-sequence TypeCode is also accepted.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ImplementationPointerHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, byte s[])
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}
	public static byte[] extract(org.omg.CORBA.Any any)
	{
		if ( ! any.type ().equivalent (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}
	public static TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode contentType = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
			// A bound of 0 makes the sequence unbounded.
			contentType = _orb ().create_sequence_tc (0, contentType);
			_type = _orb ().create_alias_tc (ImplementationPointerHelper.id (), "ImplementationPointer", contentType);
		}
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API_INT/ImplementationPointer:1.0";
	}
	public static byte[] read(org.omg.CORBA.portable.InputStream in)
	{
		byte result[];
		int length=0;
		// For example, a 3-byte value arrives as ulong 3 followed by three octets, and this length
		// sizes the array before the octets fill it.
		length = in.read_ulong ();
		result = new byte[length];
		in.read_octet_array (result, 0, length);
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, byte s[])
	{
		out.write_ulong (s.length);
		out.write_octet_array (s, 0, s.length);
	}
}
