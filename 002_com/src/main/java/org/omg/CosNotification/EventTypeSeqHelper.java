/*
 * Marshals an array of EventType as EventTypeSeq, an alias of an unbounded sequence. On the wire
 * it is a ulong element count followed by each element in EventTypeHelper's format. type() wraps
 * EventTypeHelper's TypeCode in a sequence and then an alias, and caches the result.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class EventTypeSeqHelper
{
	private static TypeCode _type;
	public static void insert(Any any, EventType[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static EventType[] extract(Any any)
	{
		// equivalent() looks through aliases, so an Any typed as a plain sequence of EventType
		// also passes this check.
		if (!any.type().equivalent(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _tc_td_seq_1 = org.omg.CosNotification.EventTypeHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 =  _orb().create_sequence_tc(0,_tc_td_seq_1);
			_type = _orb().create_alias_tc(
				"IDL:omg.org/CosNotification/EventTypeSeq:1.0",
				"EventTypeSeq",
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
		return "IDL:omg.org/CosNotification/EventTypeSeq:1.0";
	}
	public static EventType[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		EventType[] value;
		// Java has no unsigned int, so a count above Integer.MAX_VALUE arrives negative and the
		// allocation below throws NegativeArraySizeException.
		int _l_seq0 = _stream.read_ulong();
		value = new EventType[_l_seq0];
		try
		{
			type().content_type();
			for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0 ++)
			{
				 value[_i_seq0] = org.omg.CosNotification.EventTypeHelper.read(_stream);
			}
		}
		catch(BadKind ex){}
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, EventType[] value)
	{
		// The length prefix goes first so read knows how many elements follow. A zero-length array
		// writes only the count.
		_stream.write_ulong(value.length);
		for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0 ++)
		{
			org.omg.CosNotification.EventTypeHelper.write(_stream,value[_i_seq0]);
		}
	}
}
