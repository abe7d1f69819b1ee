/*
 * Marshals the RequestInfo struct, which bundles routing progress, the target, the reply
 * destination, the selected QoS policy values and the GIOP request payload. The struct TypeCode is
 * built once from seven member TypeCodes, some taken from other helpers and some primitive. read
 * and write handle the fields in that same fixed order, handing nested types to their helpers. So
 * a change to one field list has to be repeated in all three.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.Messaging.PolicyValueSeqHelper;

/**
*	Generated from IDL definition of struct "RequestInfo"
*/

public class RequestInfoHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, RequestInfo s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static RequestInfo extract (org.omg.CORBA.Any any)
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
			// The visited and to_visit members share the RouterList TypeCode. target is an untyped
			// object reference and profile_index an unsigned short.
			StructMember[] _members = new StructMember[7];
			_members[0] = new StructMember("visited", RouterListHelper.type(), null);
			_members[1] = new StructMember("to_visit", RouterListHelper.type(), null);
			_members[2] = new StructMember("target", _orb().get_primitive_tc(TCKind.tk_objref), null);
			_members[3] = new StructMember("profile_index", _orb().get_primitive_tc(TCKind.tk_ushort), null);
			_members[4] = new StructMember("reply_destination", ReplyDestinationHelper.type(), null);
			_members[5] = new StructMember("selected_qos", PolicyValueSeqHelper.type(), null);
			_members[6] = new StructMember("payload", RequestMessageHelper.type(), null);
			_type = _orb().create_struct_tc(RequestInfoHelper.id(), "RequestInfo", _members);
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/RequestInfo:1.0";
	}
	public static RequestInfo read (InputStream _in) 
	{
		RequestInfo result = new RequestInfo();
		result.visited = RouterListHelper.read(_in);
		result.to_visit = RouterListHelper.read(_in);
		// The target comes back as a plain org.omg.CORBA.Object and is not narrowed.
		result.target = _in.read_Object();
		// The unsigned short lands in a Java short, so on-wire indexes above 32767 show up as
		// negative numbers: 40000 reads as -25536.
		result.profile_index = _in.read_ushort();
		result.reply_destination = ReplyDestinationHelper.read(_in);
		result.selected_qos = PolicyValueSeqHelper.read(_in);
		result.payload = RequestMessageHelper.read(_in);
		return result;
	}
	public static void write (OutputStream _out, RequestInfo s) 
	{
		// The order here must match read: two router lists, the target, the index, then the reply
		// destination, the QoS and the payload.
		RouterListHelper.write(_out, s.visited);
		RouterListHelper.write(_out, s.to_visit);
		_out.write_Object(s.target);
		_out.write_ushort(s.profile_index);
		ReplyDestinationHelper.write(_out, s.reply_destination);
		PolicyValueSeqHelper.write(_out, s.selected_qos);
		RequestMessageHelper.write(_out, s.payload);
	}
}
