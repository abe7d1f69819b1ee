/*
 * Converts AdapterActivator object references to and from CORBA streams and Any values, and
 * narrows generic references to the AdapterActivator type. Values go on the wire as object
 * references, and read passes each reference it reads through narrow. The TypeCode is an interface
 * TypeCode for the id below, built on first use and cached.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AdapterActivatorHelper
{
	private static TypeCode _type;

	public static void insert(Any any, AdapterActivator that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static AdapterActivator extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "AdapterActivator");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/AdapterActivator:1.0";
	}

	public static AdapterActivator read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, AdapterActivator that)
	{
		out.write_Object(that);
	}

	/**
	 * Returns null for null and the object itself when it already implements AdapterActivator.
	 * Otherwise, if _is_a confirms the repository id, it returns a new _AdapterActivatorStub that
	 * shares the reference's delegate; any other reference gets BAD_PARAM.
	 */
	public static AdapterActivator narrow(org.omg.CORBA.Object o)
		throws BAD_PARAM
	{
		if (o == null)
		{
			return null;
		} else
		{
			try
			{
				return (AdapterActivator)o;
			}
			catch(ClassCastException ex) { }
			if (o._is_a(id()))
			{
				_AdapterActivatorStub stub = new _AdapterActivatorStub();
				stub._set_delegate(((ObjectImpl)o)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM();
		}
	}

}
