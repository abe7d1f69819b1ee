/*
 * Static helpers for moving ProcessRegistry object references through CORBA. They marshal and
 * unmarshal a reference on streams, insert it into or extract it from an Any, and narrow a generic
 * reference to the typed interface.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ProcessRegistryHelper
{
	public static void insert(org.omg.CORBA.Any any,ProcessRegistry val)
	{
		any.type(type());
		write(any.create_output_stream(),val);
	}
	public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistry extract(org.omg.CORBA.Any any)
	{
		// Extraction checks that the Any's TypeCode equals the interface TypeCode before reading,
		// so an Any holding another type fails with BAD_TYPECODE.
		if (!any.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.TypeCode type()
	{
		// The interface TypeCode is built once on first use and then cached; _orb() calls
		// ORB.init() each time it is used.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"ProcessRegistry");
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0";
	}
	public static ProcessRegistry read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out,com.gallerel.corba.IT_IMRAdmin.ProcessRegistry val)
	{
		_out.write_Object(val);
	}
	/**
	 * A null reference returns null, and an object that already has the Java type is returned as
	 * it is. Otherwise the _is_a check decides between wrapping the object's delegate in a new
	 * stub and throwing BAD_PARAM.
	 */
	public static ProcessRegistry narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof ProcessRegistry)
		{
			return (ProcessRegistry)obj;
		}
		else if (obj._is_a(id()))
		{
			_ProcessRegistryStub stub = new _ProcessRegistryStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}
}
