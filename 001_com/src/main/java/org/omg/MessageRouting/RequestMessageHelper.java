/*
 * Marshals the RequestMessage struct, which mirrors the fields of a GIOP request: protocol
 * version, service contexts, response flags, reserved bytes, object key, operation name and
 * message body. The struct TypeCode is built once from seven members and cached. read and write
 * walk the same seven fields in the same order, using nested helpers for compound members and
 * primitive stream calls for the octet and the string. The payload member of RequestInfo is
 * marshaled through this helper, so both must stay in line with each other.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.GIOP.VersionHelper;
import org.omg.IOP.ServiceContextListHelper;
import org.omg.MessageRouting.RequestMessagePackage.object_keyHelper;
import org.omg.MessageRouting.RequestMessagePackage.reservedHelper;

/**
*	Generated from IDL definition of struct "RequestMessage"
*/

public class RequestMessageHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, RequestMessage s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static RequestMessage extract (org.omg.CORBA.Any any)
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
			// The member order here sets the wire layout. read and write below must keep the same
			// seven steps, and adding or reordering a field means changing all three places.
			StructMember[] _members = new StructMember[7];
			_members[0] = new StructMember("giop_version", VersionHelper.type(), null);
			_members[1] = new StructMember("service_contexts", ServiceContextListHelper.type(), null);
			// The response flags are a single octet, so they are read and written as one Java
			// byte.
			_members[2] = new StructMember("response_flags", _orb().get_primitive_tc(TCKind.tk_octet), null);
			_members[3] = new StructMember("reserved", reservedHelper.type(), null);
			_members[4] = new StructMember("object_key", object_keyHelper.type(), null);
			// The operation name is an unbounded string member.
			_members[5] = new StructMember("operation", _orb().get_primitive_tc(TCKind.tk_string), null);
			_members[6] = new StructMember("body", MessageBodyHelper.type(), null);
			_type = _orb().create_struct_tc(RequestMessageHelper.id(), "RequestMessage", _members);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/RequestMessage:1.0";
	}
	public static RequestMessage read (InputStream _in) 
	{
		RequestMessage result = new RequestMessage();
		result.giop_version = VersionHelper.read(_in);
		result.service_contexts = ServiceContextListHelper.read(_in);
		// read_octet returns a Java byte, so flag values of 128 and above read as negative
		// numbers.
		result.response_flags = _in.read_octet();
		result.reserved = reservedHelper.read(_in);
		result.object_key = object_keyHelper.read(_in);
		result.operation = _in.read_string();
		// The body is read last and is handed whole to MessageBodyHelper.
		result.body = MessageBodyHelper.read(_in);
		return result;
	}
	public static void write (OutputStream _out, RequestMessage s) 
	{
		// The same order as read: version, contexts, flags, reserved, key, operation, body.
		VersionHelper.write(_out, s.giop_version);
		ServiceContextListHelper.write(_out, s.service_contexts);
		_out.write_octet(s.response_flags);
		reservedHelper.write(_out, s.reserved);
		object_keyHelper.write(_out, s.object_key);
		_out.write_string(s.operation);
		MessageBodyHelper.write(_out, s.body);
	}
}
