/*
 * Marshals RequestInfoSeq, an alias for an unbounded sequence of RequestInfo, held in Java as
 * RequestInfo[]. On the wire it is an unsigned long count followed by that many RequestInfo
 * structs, each written by RequestInfoHelper.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL definition of alias "RequestInfoSeq"
*/

public class RequestInfoSeqHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, RequestInfo[] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static RequestInfo[] extract (org.omg.CORBA.Any any)
	{
		// equivalent() looks through the alias, so an Any tagged with the bare sequence TypeCode
		// is accepted too.
		if (!any.type().equivalent(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static TypeCode type ()
	{
		if (_type == null)
		{
			// A bound of 0 means the sequence has no length limit.
			TypeCode sequence = _orb().create_sequence_tc(0, RequestInfoHelper.type());
			_type = _orb().create_alias_tc("IDL:omg.org/MessageRouting/RequestInfoSeq:1.0", "RequestInfoSeq", sequence);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/RequestInfoSeq:1.0";
	}
	public static RequestInfo[] read (InputStream _in) 
	{
		// The count read here sets the array size. It has to be the length that write put out, or
		// the elements that follow are misread.
		int length = _in.read_ulong();
		RequestInfo[] result = new RequestInfo[length];
		try
		{
			type().content_type();
			for (int i = 0; i < length; i++)
			{
				result[i] = RequestInfoHelper.read(_in);
			}
			return result;
		}
		catch (BadKind kind)
		{
		}
		return result;
	}
	public static void write (OutputStream _out, RequestInfo[] s) 
	{
		// An empty array writes only a count of 0, and read turns that back into an empty array.
		_out.write_ulong(s.length);
		for (int i = 0; i < s.length; i++)
		{
			RequestInfoHelper.write(_out, s[i]);
		}
	}
}
