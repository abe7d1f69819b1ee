/*
 * Marshals UnsupportedQoS exceptions. write sends the repository id string and then the denied
 * list through QoSListHelper. read consumes that string and discards it before reading the list,
 * so the two methods must stay in step. type() builds an exception TypeCode with one denied member
 * on its first call and caches it. insert and extract move values through an Any tagged with that
 * TypeCode.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class UnsupportedQoSHelper
{
	private static String  _id = "IDL:omg.org/DsLogAdmin/UnsupportedQoS:1.0";

	public UnsupportedQoSHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static UnsupportedQoS extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}

	public static void insert(org.omg.CORBA.Any a, UnsupportedQoS that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null) {
			org.omg.CORBA.ORB _orb = ORB.init();
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
			{
				org.omg.CORBA.TypeCode _tcOf_members_0 = QoSListHelper.type();
				_members[0] = new org.omg.CORBA.StructMember("denied",_tcOf_members_0,null);
			}
			_tc = _orb.create_exception_tc(id(),"UnsupportedQoS",_members);
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static UnsupportedQoS read(org.omg.CORBA.portable.InputStream istream)
	{
		// The no-argument constructor is used, so the decoded exception's message is just the
		// repository id; write sends only the id and denied, never a reason.
		UnsupportedQoS value = new UnsupportedQoS();
		// read and discard the repository ID
		istream.read_string();
		value.denied = QoSListHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,UnsupportedQoS value)
	{
		// write the repository ID
		ostream.write_string(id());
		QoSListHelper.write(ostream,value.denied);
	}

}
