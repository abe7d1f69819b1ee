/*
 * Marshals the ReplyNotAvailable user exception, which carries no data members. On the wire it is
 * only its repository id string, and its TypeCode is an exception TypeCode with an empty member
 * list.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL exception "ReplyNotAvailable"
*/

public class ReplyNotAvailableHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, ReplyNotAvailable s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static ReplyNotAvailable extract (org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static TypeCode type ()
	{
		if (_type == null)
		{
			// The zero-length member array matches the exception's lack of fields. That is why
			// write puts out nothing after the id.
			StructMember[] _members = new StructMember[0];
			_type = _orb().create_exception_tc(id(), "ReplyNotAvailable", _members);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/ReplyNotAvailable:1.0";
	}
	public static ReplyNotAvailable read (InputStream _in) 
	{
		// skip the repository id written ahead of the (empty) exception body
		_in.read_string();
		// The id just read is discarded without being checked, so the result is a fresh exception
		// with the default message.
		return new ReplyNotAvailable();
	}
	public static void write (OutputStream _out, ReplyNotAvailable s) 
	{
		// Only the repository id is written. Any message given to the exception's constructor is
		// not sent.
		_out.write_string(id());
	}
}
