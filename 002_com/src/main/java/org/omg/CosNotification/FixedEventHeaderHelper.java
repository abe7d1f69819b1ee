/*
 * Marshals the FixedEventHeader struct, an embedded EventType followed by the event_name string,
 * and builds its struct TypeCode. The nested EventType is written inline through EventTypeHelper,
 * so a header goes on the wire as three strings in order: domain_name, type_name, event_name.
 * type() reuses EventTypeHelper's cached TypeCode for the first member and caches its own in
 * _type.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class FixedEventHeaderHelper
{
	private static TypeCode _type;
	public static void insert(Any any, FixedEventHeader value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static FixedEventHeader extract(Any any)
	{
		// This is a strict equal() check, so the Any must carry exactly this struct TypeCode or
		// BAD_TYPECODE is thrown.
		if (!any.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			StructMember[] _s20
				= new StructMember[2];
			TypeCode _tc_event_type21_0 = EventTypeHelper.type();
			_s20[0] = new StructMember("event_type",
				_tc_event_type21_0,
				null);
			TypeCode _tc_event_name22_0 =  _orb().get_primitive_tc(TCKind.tk_string);
			_s20[1] = new StructMember("event_name",
				_tc_event_name22_0,
				null);
			_type = _orb().create_struct_tc(
				"IDL:omg.org/CosNotification/FixedEventHeader:1.0",
				"FixedEventHeader",
				_s20);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/FixedEventHeader:1.0";
	}
	public static FixedEventHeader read(org.omg.CORBA.portable.InputStream _stream)
	{
		 FixedEventHeader value = new FixedEventHeader();
		value.event_type
			= EventTypeHelper.read(_stream);
		value.event_name
			= _stream.read_string();
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, FixedEventHeader value)
	{
		// The field order here must match both read and the member order in type().
		EventTypeHelper.write(_stream,value.event_type);
		_stream.write_string(value.event_name);
	}
}
