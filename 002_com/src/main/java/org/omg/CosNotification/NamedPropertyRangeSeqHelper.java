/*
 * Marshals NamedPropertyRange arrays as NamedPropertyRangeSeq, an alias of an unbounded sequence.
 * On the wire this is a ulong count followed by that many elements in NamedPropertyRangeHelper's
 * format. For example, two ranges encode as the count 2 and then name, range, name, range. type()
 * nests the element TypeCode in a sequence and then an alias, and caches the result.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class NamedPropertyRangeSeqHelper
{
	private static TypeCode _type;
	public static void insert(Any any, NamedPropertyRange[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static NamedPropertyRange[] extract(Any any)
	{
		// equivalent() looks through aliases, so an unaliased sequence of NamedPropertyRange is
		// accepted.
		if (!any.type().equivalent(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _tc_td_seq_1 = org.omg.CosNotification.NamedPropertyRangeHelper.type();
			TypeCode _tc_td_0 =  _orb().create_sequence_tc(0,_tc_td_seq_1);
			_type = _orb().create_alias_tc(
				"IDL:omg.org/CosNotification/NamedPropertyRangeSeq:1.0",
				"NamedPropertyRangeSeq",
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
		return "IDL:omg.org/CosNotification/NamedPropertyRangeSeq:1.0";
	}
	public static NamedPropertyRange[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		NamedPropertyRange[] value;
		// The count is a signed int in Java, so values above Integer.MAX_VALUE turn negative and
		// the allocation throws NegativeArraySizeException.
		int _l_seq0 = _stream.read_ulong();
		value = new NamedPropertyRange[_l_seq0];
		try
		{
			type().content_type();
			for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0 ++)
			{
				 value[_i_seq0] = org.omg.CosNotification.NamedPropertyRangeHelper.read(_stream);
			}
		}
		catch(BadKind ex){}
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, NamedPropertyRange[] value)
	{
		// A null array throws NullPointerException here before anything reaches the stream.
		_stream.write_ulong(value.length);
		for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0 ++)
		{
			org.omg.CosNotification.NamedPropertyRangeHelper.write(_stream,value[_i_seq0]);
		}
	}
}
