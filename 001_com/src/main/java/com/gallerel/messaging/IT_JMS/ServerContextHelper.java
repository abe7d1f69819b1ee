/*
 * Converts ServerContext references to and from CORBA Any values and streams, and narrows generic
 * object references to this type. Writing sends the reference unchanged, while reading takes a
 * generic reference and passes it through narrow. The interface TypeCode is built on the first
 * call to type() and cached in _type.
 */
package com.gallerel.messaging.IT_JMS;

public class ServerContextHelper
{

	public ServerContextHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any any, ServerContext val)
	{
		any.type(type());
		write(any.create_output_stream(), val);
	}

	public static ServerContext extract(org.omg.CORBA.Any any)
	{
		// Extracting from an Any whose TypeCode differs raises BAD_TYPECODE before any bytes are
		// read.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(), "ServerContext");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}


	public static String id()
	{
		return "IDL:iona.com/IT_JMS/ServerContext:1.0";
	}

	public static ServerContext read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, ServerContext val)
	{
		out.write_Object(val);
	}

	public static ServerContext narrow(org.omg.CORBA.Object val) throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference stays null, and one already typed as ServerContext is returned as it
		// is.
		if (val == null)
			return null;
		if (val instanceof ServerContext)
			return (ServerContext)val;
		// An untyped reference is asked whether it supports this repository id. If it does, a new
		// stub shares its delegate so calls go to the same target. Otherwise BAD_PARAM is thrown.
		if (val._is_a(id()))
		{
			_ServerContextStub stub = new _ServerContextStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			return stub;
		} else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
