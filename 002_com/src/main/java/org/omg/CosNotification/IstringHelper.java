/*
 * Marshals a Java String as Istring, an alias of the CORBA string type. The bytes on the wire are
 * those of a plain string, and only the TypeCode differs by carrying its own repository id. type()
 * creates the alias once from the primitive string TypeCode and caches it, and insert and extract
 * use that TypeCode.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class IstringHelper
{
	private static TypeCode _type;
	public static void insert(Any any, String value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static String extract(Any any)
	{
		// equivalent() ignores the alias, so an Any holding a plain CORBA string is accepted too.
		if (!any.type().equivalent(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _tc_td_0 =  _orb().get_primitive_tc(TCKind.tk_string);
			_type = _orb().create_alias_tc(
				"IDL:omg.org/CosNotification/Istring:1.0",
				"Istring",
				_tc_td_0);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/Istring:1.0";
	}
	public static String read(org.omg.CORBA.portable.InputStream _stream)
	{
		String value = _stream.read_string();
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, String value)
	{
		_stream.write_string(value);
	}
}
