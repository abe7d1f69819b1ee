/*
 * Moves the name-carrying exception to and from CORBA streams and Any values. write puts the
 * repository id first and then the name, and read takes them off in that same order, dropping the
 * id. insert and extract wrap these two around an Any that is tagged with the typecode from
 * type(). extract refuses an Any whose typecode is different.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBAlreadyExistsHelper
{
	/**
	 * Holds the exception typecode once it is built; it stays null until type() first runs.
	 */
	private static TypeCode _type;

	public static ORB _orb()
	{
		return ORB.init();
	}

	
	public static ActiveORBAlreadyExists extract(Any any)
	{
		// Comparing typecodes first stops the code from reading a stream that was laid out for
		// some other type as if it held this exception.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	
	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBRegistry/ActiveORBAlreadyExists:1.0";
	}

	
	public static void insert(Any any, ActiveORBAlreadyExists value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	
	/**
	 * The stream must start at the repository id that write emits; reading the id first keeps the
	 * next string lined up with the name.
	 */
	public static ActiveORBAlreadyExists read(InputStream _stream)
	{
		// skip the repository id
		_stream.read_string();
		ActiveORBAlreadyExists value = new ActiveORBAlreadyExists();
		value.name = _stream.read_string();
		return value;
	}

	
	public static TypeCode type()
	{
		if (_type == null)
		{
			StructMember _s[] = new StructMember[1];
			TypeCode _tc_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
			_s[0] = new StructMember("name", _tc_name_0, null);
			// The typecode has one string member called name, which matches the single string that
			// write puts after the id.
			_type = _orb().create_exception_tc(id(), "ActiveORBAlreadyExists", _s);
		}
		return _type;
	}

	
	public static void write(OutputStream _stream, ActiveORBAlreadyExists value)
	{
		_stream.write_string(id());
		_stream.write_string(value.name);
	}
}
