/*
 * Handles ActiveORB object references: it builds and caches their interface TypeCode, writes and
 * reads them as CORBA object references, and narrows a generic reference to the ActiveORB type.
 * read relies on narrow, so every reference taken from a stream passes the same type checks.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBHelper
{
	// instance variables - DO NOT UPDATE
	private static TypeCode _type;

	public ActiveORBHelper()
	{
	}

	public static void insert(Any a, ActiveORB that)
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ActiveORB extract(Any a)
	{
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

		InputStream in = a.create_input_stream();
		return ActiveORBHelper.read(in);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			_type = ActiveORBHelper._orb().create_interface_tc(id(),"ActiveORB");
		}

		return _type;
	}
	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0";
	}

	public static ActiveORB read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, ActiveORB that)
	{
		out.write_Object(that);
	}

	/**
	 * Returns null for null and the same object if it already implements ActiveORB. Otherwise it
	 * asks the object through _is_a whether it supports id(); if so it wraps the object's delegate
	 * in a new _ActiveORBStub, and if not it throws BAD_PARAM.
	 */
	public static ActiveORB narrow(org.omg.CORBA.Object obj)
		throws BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof ActiveORB)
		{
			return (ActiveORB)obj;
		}
		else if (obj._is_a(id()))
		{
			_ActiveORBStub stub = new _ActiveORBStub();
			// The stub shares the original reference's delegate, so calls through the stub reach
			// the same target as obj.
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}

		throw new BAD_PARAM();
	}

}
