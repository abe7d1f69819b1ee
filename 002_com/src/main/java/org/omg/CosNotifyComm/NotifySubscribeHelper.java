/*
 * Converts NotifySubscribe object references to and from CORBA streams and Any values. write emits
 * the reference, and read takes one back and passes it through narrow. extract first checks the
 * Any against the cached interface TypeCode.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public class NotifySubscribeHelper
{
	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any a,NotifySubscribe t)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream o = a.create_output_stream();

		write(o,t);
	}

	public static NotifySubscribe extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream i = a.create_input_stream();
		return read(i);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			// Created on the first call and kept in _type for later calls.
			_type = _orb().create_interface_tc(NotifySubscribeHelper.id(),"NotifySubscribe");
		}
		return _type;
	}

	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init ();
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0";
	}

	public static NotifySubscribe read(org.omg.CORBA.portable.InputStream istream)
	{
		// Narrowing here means a reference to any other interface raises BAD_PARAM.
		return narrow(istream.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,NotifySubscribe val)
	{
		 ostream.write_Object(val);
	}

	/**
	 * Null yields null, and a local implementation is simply cast. Otherwise the object is asked
	 * through _is_a: a match returns a fresh stub sharing the reference's delegate, and anything
	 * else raises BAD_PARAM.
	 */
	public static NotifySubscribe narrow(org.omg.CORBA.Object objRef)
		throws BAD_PARAM
	{
		if (objRef == null)
			return null;
		if (objRef instanceof NotifySubscribe)
			return (NotifySubscribe)objRef;

		if (objRef._is_a(NotifySubscribeHelper.id()))
		{
			_NotifySubscribeStub stub = new _NotifySubscribeStub();
			stub._set_delegate(((ObjectImpl)objRef)._get_delegate());
			return stub;
		}

		throw new BAD_PARAM();
	}

}
