/*
 * Marshals the EventType struct, two strings with domain_name first and type_name second, to and
 * from CORBA streams and Any values, and builds its struct TypeCode. type() builds that TypeCode
 * once and caches it in _type, and insert, extract and the Holder all use it. read and write must
 * keep the same field order, since the stream carries no field names.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class EventTypeHelper
{
	private static TypeCode _type;
	public static void insert(Any any, EventType value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static EventType extract(Any any)
	{
		// equal() compares the whole TypeCode, including repository id and member names, against
		// the cached one. A mismatch throws BAD_TYPECODE before anything is read.
		if (!any.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		// Built on the first call; later calls return the same cached TypeCode.
		if(_type == null)
		{
			StructMember[] _s3
				= new StructMember[2];
			TypeCode _tc_domain_name4_0 =  _orb().get_primitive_tc(TCKind.tk_string);
			_s3[0] = new StructMember("domain_name",
				_tc_domain_name4_0,
				null);
			TypeCode _tc_type_name5_0 =  _orb().get_primitive_tc(TCKind.tk_string);
			_s3[1] = new StructMember("type_name",
				_tc_type_name5_0,
				null);
			_type = _orb().create_struct_tc(
				"IDL:omg.org/CosNotification/EventType:1.0",
				"EventType",
				_s3);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/EventType:1.0";
	}
	public static EventType read(org.omg.CORBA.portable.InputStream _stream)
	{
		 EventType value = new EventType();
		value.domain_name
			= _stream.read_string();
		value.type_name
			= _stream.read_string();
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, EventType value)
	{
		_stream.write_string(value.domain_name);
		_stream.write_string(value.type_name);
	}
}
