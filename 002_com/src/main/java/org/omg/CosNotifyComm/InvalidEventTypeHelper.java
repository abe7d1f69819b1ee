/*
 * Marshals InvalidEventType exceptions. write emits the repository ID and then the event type, and
 * read consumes both in that same order. insert and extract carry the same stream form inside an
 * Any, guarded by a lazily built exception TypeCode.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class InvalidEventTypeHelper
{
	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any a,InvalidEventType t)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream o = a.create_output_stream();

		write(o,t);
	}

	public static InvalidEventType extract(org.omg.CORBA.Any a)
	{
		// extract accepts only an Any whose TypeCode equals the exception TypeCode; on a mismatch
		// it throws BAD_TYPECODE before reading anything.
		if (!a.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream i = a.create_input_stream();
		return read(i);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			StructMember members[] = new StructMember[1];
			TypeCode _tc_type1_0 = org.omg.CosNotification.EventTypeHelper.type();
			members[0] = new org.omg.CORBA.StructMember("type",_tc_type1_0, null);
			// Built on the first call and cached in _type; its single member describes the type
			// field by the EventType TypeCode.
			_type = _orb().create_exception_tc(InvalidEventTypeHelper.id(), "InvalidEventType", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyComm/InvalidEventType:1.0";
	}

	public static InvalidEventType read(org.omg.CORBA.portable.InputStream is)
	{
		// The type field is filled from the stream after the repository ID, mirroring the order
		// used by write.
		InvalidEventType new_one = new InvalidEventType();

		// read and discard the repository ID
		is.read_string();
		new_one.type = org.omg.CosNotification.EventTypeHelper.read(is);
		return new_one;
	}

	public static void write(org.omg.CORBA.portable.OutputStream os,InvalidEventType val)
	{
		os.write_string(id());
		org.omg.CosNotification.EventTypeHelper.write(os,val.type);
	}

}
