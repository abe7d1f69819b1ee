/*
 * Moves the AttributeType alias, an IDL unsigned short held in a Java short, in and out of CORBA
 * Any values and streams. type() builds the alias TypeCode on first use and keeps it in _type;
 * insert stamps it on an Any before write encodes, and extract checks it before read decodes.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class AttributeTypeHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, short s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static short extract(final org.omg.CORBA.Any any)
	{
		// equivalent looks through aliases, so an Any typed with the plain unsigned short TypeCode
		// is also accepted.
		if( !any.type().equivalent( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
		_type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/AttributeType:1.0","AttributeType",_tc_td_0);
		return _type;
	}
	else
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/DsLogNotification/AttributeType:1.0";
	}

	public static short read(org.omg.CORBA.portable.InputStream _in)
	{
		short s;
		// The unsigned value lands in a signed short: values above 32767 come back negative, so
		// 65535 reads as -1.
		s=_in.read_ushort();
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,short s)
	{
		_out.write_ushort(s);
	}

}
