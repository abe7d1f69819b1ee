/*
 * Marshals Observer object references to and from CORBA streams and Any values, and builds the
 * Observer interface TypeCode. read pulls a reference with read_Object and narrows it, so a remote
 * reference comes back as an _ObserverStub sharing the original delegate.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class ObserverHelper
{

	//    Operation for insert Observer 

	public static void insert(org.omg.CORBA.Any any, Observer val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	//    Operation for extract Observer 

	public static Observer extract(org.omg.CORBA.Any any)
	{
		// TypeCode.equal is strict, so the Any's TypeCode must match this interface's id and name
		// exactly.
		if(!any.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	//    Operation to return TypeCode 

	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null)
		{
			// Built on the first call and reused afterwards. ORB.init() with no arguments returns
			// the process-wide singleton ORB.
			_type = _orb().create_interface_tc(id(), "Observer");
		}
		return _type;
	}

	//    Operation to return ID 

	public static String id()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/Observer:1.0";
	}
	//    Operation to read Observer 

	public static Observer read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}

	//    Operation to write Observer 

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Observer val)
	{
		ostream.write_Object(val);
	}

	//    Operation narrow passing Object 

	public static Observer narrow(org.omg.CORBA.Object obj)
	throws org.omg.CORBA.BAD_PARAM
	{
		// A nil reference stays null, and a local object already implementing Observer is returned
		// as is. Otherwise _is_a asks the object whether it supports this id: yes yields a new
		// stub wired to the same delegate, and no raises BAD_PARAM.
		if(obj == null)
		{
			return null;
		}
		else
		if(obj instanceof Observer)
		{
			return (Observer) obj;
		}
		else
		if(obj._is_a(id()))
		{
			com.gallerel.corba.IT_POALocatorAdmin._ObserverStub stub = new com.gallerel.corba.IT_POALocatorAdmin._ObserverStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

}
