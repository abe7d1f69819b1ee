/*
 * Converts PullConsumer object references to and from CORBA streams and Any values. write emits
 * the reference, and read takes one back and passes it through narrow. extract first compares the
 * Any with the cached interface TypeCode.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public class PullConsumerHelper
{
	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any a,PullConsumer t)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream o = a.create_output_stream();

		write(o,t);
	}

	public static PullConsumer extract(org.omg.CORBA.Any a)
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
			// Created on the first call and reused afterwards.
			_type = _orb().create_interface_tc(PullConsumerHelper.id(),"PullConsumer");
		}
		return _type;
	}

	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init ();
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyComm/PullConsumer:1.0";
	}

	public static PullConsumer read(org.omg.CORBA.portable.InputStream istream)
	{
		// Because of narrow, a reference of any other interface raises BAD_PARAM here.
		return narrow(istream.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,PullConsumer val)
	{
		 ostream.write_Object(val);
	}

	/**
	 * Null maps to null, and a local implementation is simply cast. Otherwise _is_a queries the
	 * object: a match returns a new stub sharing the reference's delegate, and any other reference
	 * raises BAD_PARAM.
	 */
	public static PullConsumer narrow(org.omg.CORBA.Object objRef)
		throws BAD_PARAM
	{
		if (objRef == null)
			return null;
		if (objRef instanceof PullConsumer)
			return (PullConsumer)objRef;

		if (objRef._is_a(PullConsumerHelper.id()))
		{
			_PullConsumerStub stub = new _PullConsumerStub();
			stub._set_delegate(((ObjectImpl)objRef)._get_delegate());
			return stub;
		}

		throw new BAD_PARAM();
	}

}
