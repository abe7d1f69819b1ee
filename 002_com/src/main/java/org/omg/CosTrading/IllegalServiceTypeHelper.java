/*
 * Converts IllegalServiceType exceptions to and from CORBA streams and Any values. write sends the
 * repository id string and then the type field through ServiceTypeNameHelper, and read takes them
 * back in that order. type() lazily builds and caches the matching exception TypeCode used by
 * insert and extract.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IllegalServiceTypeHelper
{

	/**
	 * The TypeCode is set before writing so the Any describes its contents.
	 */
	public static void insert (final Any any, final IllegalServiceType value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static IllegalServiceType extract (final Any any)
	{
		// Rejects any Any whose TypeCode differs, throwing BAD_TYPECODE.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		// Built on first use. The type member takes ServiceTypeNameHelper's TypeCode, keeping it
		// consistent with read and write.
		if (_type == null)
		{
			StructMember[] members = new StructMember[1];
			TypeCode typeTypeCode = ServiceTypeNameHelper.type();
			members[0] = new StructMember("type", typeTypeCode, null);
			
			_type = _orb().create_exception_tc(IllegalServiceTypeHelper.id(), "IllegalServiceType", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/IllegalServiceType:1.0";
	}

	public static IllegalServiceType read (final InputStream is)
	{
		// read from and ignore id
		is.read_string();
		
		// The type field is read only after the leading repository id string has been consumed.
		IllegalServiceType value = new IllegalServiceType ();
		value.type = ServiceTypeNameHelper.read(is);
		return value;
	}

	public static void write (final OutputStream os, final IllegalServiceType value)
	{
		// write id
		os.write_string(id());
		
		ServiceTypeNameHelper.write(os, value.type);
	}
}
