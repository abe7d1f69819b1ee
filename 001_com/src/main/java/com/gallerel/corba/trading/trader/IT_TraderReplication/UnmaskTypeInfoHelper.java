/*
 * Marshals the UnmaskTypeInfo struct. read and write move its two fields in a fixed order:
 * timestamp as a 64-bit long, then name as a string. insert and extract wrap that same encoding in
 * an Any tagged with a struct TypeCode, which is built on first use and cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnmaskTypeInfoHelper
{
	private static TypeCode _type;
	
	public static ORB _orb()
	{
		return ORB.init();
	}
	
	public static UnmaskTypeInfo extract(Any any)
	{
		// The Any's TypeCode must be equal to this struct's; otherwise BAD_TYPECODE is thrown
		// before anything is read.
		if(! any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/UnmaskTypeInfo:1.0";
	}
	
	public static void insert(Any any, UnmaskTypeInfo value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/**
	 * Field order must match write and the member order in type(), or each side would decode the
	 * other's bytes into the wrong fields.
	 */
	public static UnmaskTypeInfo read(InputStream _stream)
	{
		UnmaskTypeInfo value = new UnmaskTypeInfo();
		value.timestamp = _stream.read_longlong();
		value.name = _stream.read_string();
		return value;
	}
	
	public static TypeCode type()
	{
		// Built on the first call and kept in the static field for later calls.
		if (_type == null)
		{
			StructMember[] _s = new StructMember[2];
			TypeCode _tc_timestamp_0 = _orb().get_primitive_tc(TCKind.tk_longlong);
			_s[0] = new StructMember("timestamp", _tc_timestamp_0, null);
			TypeCode _tc_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
			_s[1] = new StructMember("name", _tc_name_0, null);
			
			_type = _orb().create_struct_tc(id(), "UnmaskTypeInfo", _s);
		}
		return _type;
	}
	
	public static void write(OutputStream _stream, UnmaskTypeInfo value)
	{
		_stream.write_longlong(value.timestamp);
		_stream.write_string(value.name);
	}
}
