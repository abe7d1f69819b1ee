/*
 * Marshals the NamedPropertyRange struct, a property name followed by its range, and builds the
 * matching struct TypeCode. Each member's encoding and TypeCode come from PropertyNameHelper and
 * PropertyRangeHelper. This helper only fixes the member order, name before range, which read,
 * write and type() must keep identical. The TypeCode is created on first use and cached in _type.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class NamedPropertyRangeHelper
{
	private static TypeCode _type;
	public static void insert(Any any, NamedPropertyRange value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static NamedPropertyRange extract(Any any)
	{
		// equal() demands an identical struct TypeCode, and any mismatch throws BAD_TYPECODE
		// without reading.
		if (!any.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			StructMember[] _s9
				= new StructMember[2];
			// Member TypeCodes come from the other helpers' type() methods, which build and cache
			// their own first.
			TypeCode _tc_name10_0 = PropertyNameHelper.type();
			_s9[0] = new StructMember("name",
				_tc_name10_0,
				null);
			TypeCode _tc_range11_0 = PropertyRangeHelper.type();
			_s9[1] = new StructMember("range",
				_tc_range11_0,
				null);
			_type = _orb().create_struct_tc(
				"IDL:omg.org/CosNotification/NamedPropertyRange:1.0",
				"NamedPropertyRange",
				_s9);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/NamedPropertyRange:1.0";
	}
	public static NamedPropertyRange read(org.omg.CORBA.portable.InputStream _stream)
	{
		 NamedPropertyRange value = new NamedPropertyRange();
		value.name
			= PropertyNameHelper.read(_stream);
		value.range
			= PropertyRangeHelper.read(_stream);
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, NamedPropertyRange value)
	{
		PropertyNameHelper.write(_stream,value.name);
		PropertyRangeHelper.write(_stream,value.range);
	}
}
