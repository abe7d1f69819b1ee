package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.MessageRouting.MessageBodyPackage.bodyHelper;

/**
*	Generated from IDL definition of struct "MessageBody"
*/

public class MessageBodyHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, MessageBody s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static MessageBody extract (org.omg.CORBA.Any any)
	{
		// Accepts only an Any whose TypeCode is equal to this one.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		// Built once on first use and cached; not synchronized, so racing first calls may each
		// build one.
		if (_type == null)
		{
			// Member order is wire order: the encapsulated body, then the flag saying how it
			// is byte-ordered.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
			_members[0] = new org.omg.CORBA.StructMember("body", bodyHelper.type(), null);
			_members[1] = new org.omg.CORBA.StructMember("byte_order", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean), null);
			_type = _orb().create_struct_tc(id(), "MessageBody", _members);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/MessageBody:1.0";
	}
	public static MessageBody read (org.omg.CORBA.portable.InputStream _in)
	{
		MessageBody result = new MessageBody();
		// Must stay in step with write and with the member order in type(): body first, then
		// byte_order.
		result.body = bodyHelper.read(_in);
		result.byte_order = _in.read_boolean();
		return result;
	}
	public static void write (org.omg.CORBA.portable.OutputStream _out, MessageBody s)
	{
		bodyHelper.write(_out, s.body);
		_out.write_boolean(s.byte_order);
	}
}
