/*
 * Marshals ReplyDisposition as an unsigned long holding its ordinal. Its enum TypeCode lists the
 * member names in ordinal order and is cached after the first call.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL enum "ReplyDisposition"
*/

public class ReplyDispositionHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, ReplyDisposition s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static ReplyDisposition extract (org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static TypeCode type ()
	{
		if (_type == null)
		{
			// The position of each name must match the numeric constant in ReplyDisposition: TYPED
			// is 0 and UNTYPED is 1.
			String[] names = {"TYPED", "UNTYPED"};
			_type = _orb().create_enum_tc(id(), "ReplyDisposition", names);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/ReplyDisposition:1.0";
	}
	public static ReplyDisposition read (InputStream _in) 
	{
		// The ulong arrives as a Java int and is passed to from_int. A 1 gives UNTYPED, and any
		// value other than 0 or 1 gives IT_ENUM_MAX.
		return ReplyDisposition.from_int(_in.read_ulong());
	}
	public static void write (OutputStream _out, ReplyDisposition s) 
	{
		_out.write_ulong(s.value());
	}
}
