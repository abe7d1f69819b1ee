/*
 * Converts ManagementService references to and from Any values and streams, and narrow turns a
 * generic object reference into a typed one, wrapping it in a stub when needed.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ManagementServiceHelper
{
	private static TypeCode _type;
	public ManagementServiceHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any any, ManagementService s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}
	public static ManagementService extract(org.omg.CORBA.Any any)
	{
		// Rejects an Any holding a different type code before any stream is read.
		if ( !any.type().equal(type()) )
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		// Built on the first call through ORB.init(); later calls return the cached value.
		if (_type == null)
		{ 
			_type = _orb().create_interface_tc( id(), "ManagementService" );
		}
		return _type;
	}

	public static ORB _orb()
	{ 
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:IT_ManagementService/ManagementService:1.0";
	}
	public static ManagementService read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, ManagementService s)
	{
		out.write_Object(s);
	}
	public static ManagementService narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null)
			return null;
		else if (obj instanceof ManagementService)
			return (ManagementService)obj;
		else if (obj._is_a(id()))
		{
			_ManagementServiceStub stub = new _ManagementServiceStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		else
			throw new BAD_PARAM();
	}
}
