/*
 * Static helper for the ServiceControlManager interface type, used by its Holder and by code
 * moving it through an Any. type() builds the interface TypeCode from id() and caches it; extract
 * checks an Any against it before reading, insert stamps it on the Any before writing, and narrow
 * converts a generic reference.
 */
package com.gallerel.corba.IT_AppServices;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ServiceControlManagerHelper
{
	private static TypeCode _type;
	
	public ServiceControlManagerHelper()
	{
	}
	
	public static ORB _orb()
	{
		return ORB.init();
	}
		
	public static ServiceControlManager extract(final org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode equals this interface TypeCode is read; any other raises
		// BAD_TYPECODE before the stream is opened.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from "
			+"typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_AppServices/ServiceControlManager:1.0";
	}
	
	public static void insert(final org.omg.CORBA.Any any, final ServiceControlManager value)
	{
		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	public static ServiceControlManager narrow(final org.omg.CORBA.Object _obj) throws BAD_PARAM
	{
		if (_obj == null)
			return null;
		// Narrowing is a plain Java type test with no remote query, so a reference not already
		// implementing the interface raises BAD_PARAM.
		if (_obj instanceof ServiceControlManager)
			return (ServiceControlManager) _obj;
		throw new BAD_PARAM();
	}
	
	public static ServiceControlManager read(final org.omg.CORBA.portable.InputStream _stream)
	{
		throw new org.omg.CORBA.MARSHAL();
	}
	
	public static TypeCode type()
	{
		// Built once on first call and cached in the static field.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"ServiceControlManager");
		}
		return _type;
	}
	
	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final ServiceControlManager value)
	{
        throw new org.omg.CORBA.MARSHAL();
    }
	
}
