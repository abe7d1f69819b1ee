/*
 * Marshals the ReplyDestination struct, which holds a reply disposition, a reply handler reference
 * and a list of typed exception holder repository ids. The struct TypeCode is assembled once from
 * the TypeCodes of those three members and then cached. read and write handle the members one
 * after another, each through its own helper, in the same order the TypeCode lists them. insert
 * and extract wrap this same sequence inside an Any.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.MessageRouting.ReplyDestinationPackage.typed_excep_holder_repidsHelper;
import org.omg.Messaging.ReplyHandlerHelper;

/**
*	Generated from IDL definition of struct "ReplyDestination"
*/

public class ReplyDestinationHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, ReplyDestination s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static ReplyDestination extract (org.omg.CORBA.Any any)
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
			// The member order here is the order used on the wire. read and write below follow it,
			// and if the three lists fall out of line, a struct sent by one side is decoded into
			// the wrong fields on the other.
			StructMember[] _members = new StructMember[3];
			_members[0] = new StructMember("handler_type", ReplyDispositionHelper.type(), null);
			_members[1] = new StructMember("handler", ReplyHandlerHelper.type(), null);
			_members[2] = new StructMember("typed_excep_holder_repids", typed_excep_holder_repidsHelper.type(), null);
			_type = _orb().create_struct_tc(id(), "ReplyDestination", _members);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/ReplyDestination:1.0";
	}
	public static ReplyDestination read (InputStream _in) 
	{
		ReplyDestination result = new ReplyDestination();
		// The disposition comes first and takes one ulong, as ReplyDispositionHelper writes it.
		// The handler reference is read straight after it.
		result.handler_type = ReplyDispositionHelper.read(_in);
		result.handler = ReplyHandlerHelper.read(_in);
		result.typed_excep_holder_repids = typed_excep_holder_repidsHelper.read(_in);
		return result;
	}
	public static void write (OutputStream _out, ReplyDestination s) 
	{
		ReplyDispositionHelper.write(_out, s.handler_type);
		ReplyHandlerHelper.write(_out, s.handler);
		typed_excep_holder_repidsHelper.write(_out, s.typed_excep_holder_repids);
	}
}
