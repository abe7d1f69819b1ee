/*
 * Marshals the UnknownAction exception. type() builds an exception TypeCode with a single string
 * member named action and caches it. write emits the repository id and then action; read consumes
 * the same two strings in that order, so the two must change together. extract and insert wrap
 * these with a TypeCode check or label on an Any.
 */
package com.gallerel.corba.IT_AppServices;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnknownActionHelper
{
	private static TypeCode _type;
	
	public UnknownActionHelper()
	{
	}
	
	public static ORB _orb()
	{
		return ORB.init();
	}
		
	public static UnknownAction extract(final Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from "
			+"typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_AppServices/UnknownAction:1.0";
	}
	
	public static void insert(final Any any, final UnknownAction value)
	{
		any.type(type());
		final OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	public static UnknownAction read(final InputStream _stream)
	{
		// skip the repository id written ahead of the members
		_stream.read_string();
		UnknownAction result = new UnknownAction();
		// Action is read only after the id string, mirroring the order write uses.
		result.action = _stream.read_string();
		return result;
	}
	
	public static TypeCode type()
	{
		if (_type == null)
		{
			// One member, the string field action, matching the exception's single field.
			StructMember[] _s = new StructMember[1];
			
			TypeCode _tc_action_0;
			_tc_action_0 = _orb().get_primitive_tc( TCKind.tk_string );
			_s[0] = new StructMember("action",_tc_action_0,null);
			_type = _orb().create_exception_tc(id(),"UnknownAction",_s);
		}
		return _type;
	}
	
	public static void write(final OutputStream _stream, final UnknownAction value)
	{
		// The id goes first because read discards one string before reading action; reordering
		// would hand the id to the action field.
		_stream.write_string(id());
		_stream.write_string(value.action);
	}
	
}
