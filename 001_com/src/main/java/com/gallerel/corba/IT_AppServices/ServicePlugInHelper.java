/*
 * Static helper for the ServicePlugIn interface type, used by ServicePlugInHolder. type() creates
 * the interface TypeCode on first use from id() and keeps it, extract and insert use that TypeCode
 * to guard or label an Any, and narrow turns a generic object reference into a ServicePlugIn.
 */
package com.gallerel.corba.IT_AppServices;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ServicePlugInHelper
{
	private static TypeCode _type;
	
	public ServicePlugInHelper()
	{
	}
	
	public static ORB _orb()
	{
		return ORB.init();
	}
		
	public static ServicePlugIn extract(final org.omg.CORBA.Any any)
	{
		// Equality is checked against the cached TypeCode; any other type in the Any raises
		// BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from "
			+"typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_AppServices/ServicePlugIn:1.0";
	}
	
	public static void insert(final org.omg.CORBA.Any any, final ServicePlugIn value)
	{
		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	public static ServicePlugIn narrow(final org.omg.CORBA.Object _obj) throws BAD_PARAM
	{
		if (_obj == null)
			return null;
		// Acceptance depends only on the Java instanceof test, so a remote reference not
		// implementing ServicePlugIn raises BAD_PARAM.
		if (_obj instanceof ServicePlugIn)
			return (ServicePlugIn) _obj;
		throw new BAD_PARAM();
	}
	
	public static ServicePlugIn read(final org.omg.CORBA.portable.InputStream _stream)
	{
		throw new org.omg.CORBA.MARSHAL();
	}
	
	public static TypeCode type()
	{
		if (_type == null)
		{
			// Cached after the first call, so every later caller shares one TypeCode.
			_type = _orb().create_interface_tc(id(),"ServicePlugIn");
		}
		return _type;
	}
	
	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final ServicePlugIn value)
	{
        throw new org.omg.CORBA.MARSHAL();
    }
	
}
