/*
 * Marshals PropertyError arrays as PropertyErrorSeq, an alias of an unbounded sequence. The wire
 * format is a ulong element count followed by each error in PropertyErrorHelper's three-field
 * format. read allocates an array of the decoded count and fills it in order, so a count of 0
 * yields an empty array rather than null. type() wraps PropertyErrorHelper's TypeCode in a
 * sequence and then an alias, and caches the result.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class PropertyErrorSeqHelper
{
	private static TypeCode _type;
	public static void insert(Any any, PropertyError[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static PropertyError[] extract(Any any)
	{
		// equivalent() ignores aliases, so an unaliased sequence of PropertyError also passes.
		if (!any.type().equivalent(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _tc_td_seq_1 = org.omg.CosNotification.PropertyErrorHelper.type();
			TypeCode _tc_td_0 =  _orb().create_sequence_tc(0,_tc_td_seq_1);
			_type = _orb().create_alias_tc(
				"IDL:omg.org/CosNotification/PropertyErrorSeq:1.0",
				"PropertyErrorSeq",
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
		return "IDL:omg.org/CosNotification/PropertyErrorSeq:1.0";
	}
	public static PropertyError[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		PropertyError[] value;
		int _l_seq0 = _stream.read_ulong();
		value = new PropertyError[_l_seq0];
		try
		{
			type().content_type();
			for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0 ++)
			{
				 value[_i_seq0] = org.omg.CosNotification.PropertyErrorHelper.read(_stream);
			}
		}
		catch(BadKind ex){}
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, PropertyError[] value)
	{
		// The count is written from value.length before the elements, which is the order read
		// expects.
		_stream.write_ulong(value.length);
		for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0 ++)
		{
			org.omg.CosNotification.PropertyErrorHelper.write(_stream,value[_i_seq0]);
		}
	}
}
