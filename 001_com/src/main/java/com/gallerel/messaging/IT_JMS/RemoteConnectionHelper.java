/*
 * Converts RemoteConnection references to and from CORBA Any values and streams, and turns generic
 * object references into typed ones. Writing sends the reference as it is, while reading takes a
 * generic reference and passes it through narrow. type() builds the interface TypeCode on first
 * use and caches it in _type.
 */
package com.gallerel.messaging.IT_JMS;

public class RemoteConnectionHelper
{

	public RemoteConnectionHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any any, RemoteConnection val)
	{
		any.type(type());
		write(any.create_output_stream(), val);
	}

	public static RemoteConnection extract(org.omg.CORBA.Any any)
	{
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
			_type = _orb().create_interface_tc(id(), "RemoteConnection");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_JMS/RemoteConnection:1.0";
	}

	public static RemoteConnection read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, RemoteConnection val)
	{
		out.write_Object(val);
	}

	public static RemoteConnection narrow(org.omg.CORBA.Object val) throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference stays null, and an object already of this type is returned unchanged.
		if (val == null)
			return null;
		if (val instanceof RemoteConnection)
			return (RemoteConnection)val;
		// Otherwise the reference is asked whether it supports this repository id. If it does, a
		// new stub takes over its delegate so calls reach the same target. If not, BAD_PARAM is
		// thrown.
		if (val._is_a(id()))
		{
			_RemoteConnectionStub stub = new _RemoteConnectionStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)val)._get_delegate());
			return stub;
		} else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
