/*
 * Treats a Property array as FilterableEventBody, an alias of PropertySeq. The wire format is
 * exactly PropertySeqHelper's, and only the TypeCode differs by carrying this alias's own
 * repository id. read and write delegate straight to PropertySeqHelper, and type() builds the
 * alias over PropertySeqHelper's TypeCode once and caches it.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class FilterableEventBodyHelper
{
	private static TypeCode _type;
	public static void insert(Any any, Property[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static Property[] extract(Any any)
	{
		// Because equivalent() ignores aliases, an Any typed as plain PropertySeq or as
		// OptionalHeaderFields also passes here.
		if (!any.type().equivalent(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _tc_td_0 = org.omg.CosNotification.PropertySeqHelper.type();
			_type = _orb().create_alias_tc(
				"IDL:omg.org/CosNotification/FilterableEventBody:1.0",
				"FilterableEventBody",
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
		return "IDL:omg.org/CosNotification/FilterableEventBody:1.0";
	}
	public static Property[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		Property[] value = org.omg.CosNotification.PropertySeqHelper.read(_stream);
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, Property[] value)
	{
		org.omg.CosNotification.PropertySeqHelper.write(_stream,value);
	}
}
