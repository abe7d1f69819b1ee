/*
 * Helper for the ORBRegistry interface: it marshals references to and from CORBA streams and Any
 * values, and narrows generic object references to the ORBRegistry type.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBRegistryHelper
{
	/**
	 * Interface TypeCode created on the first call to type() and reused after that.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ORBRegistry s)
	{
		any.type(type());
		write(any.create_output_stream(),s);
	}
	public static com.gallerel.corba.IT_IMRAdmin.ORBRegistry extract(org.omg.CORBA.Any any)
	{
		// Extraction succeeds only when the Any's TypeCode equals this interface's TypeCode; any
		// other TypeCode gives BAD_TYPECODE.
		if(any.type().equal(type()))
			return read(any.create_input_stream());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null)
			_type = _orb().create_interface_tc(id(),"ORBRegistry");
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0";
	}
	public static com.gallerel.corba.IT_IMRAdmin.ORBRegistry read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream,com.gallerel.corba.IT_IMRAdmin.ORBRegistry value)
	{
		ostream.write_Object(value);
	}
	public static com.gallerel.corba.IT_IMRAdmin.ORBRegistry narrow(org.omg.CORBA.Object obj)
	       throws org.omg.CORBA.BAD_PARAM
	{
	        // Null stays null, and an object that already implements ORBRegistry is cast.
	        // Otherwise _is_a checks the repository ID, and on a match a new stub is built that
	        // shares the object's delegate. Any other object gives BAD_PARAM.
	        if(obj == null)
			return null;
		else if(obj instanceof com.gallerel.corba.IT_IMRAdmin.ORBRegistry)
			return (com.gallerel.corba.IT_IMRAdmin.ORBRegistry)obj;
		else if(obj._is_a(id()))
		{
			_ORBRegistryStub stub = new _ORBRegistryStub ();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
