/*
 * Static support for the IONASecureInvocationPolicy interface: type() builds its interface
 * TypeCode from id() on first use and caches it, insert and extract tie that TypeCode to an Any,
 * and narrow casts a CORBA object reference. Because read and write throw MARSHAL on every call,
 * insert and extract never complete, and only narrow and type return normally.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class IONASecureInvocationPolicyHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, IONASecureInvocationPolicy s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}
	public static IONASecureInvocationPolicy extract(org.omg.CORBA.Any any)
	{
		if ( ! any.type ().equal (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}
	// This IDL interface's type code.
	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb ().create_interface_tc (id (), "IONASecureInvocationPolicy");
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API_INT/IONASecureInvocationPolicy:1.0";
	}
	public static IONASecureInvocationPolicy read(org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL ();
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, IONASecureInvocationPolicy s)
	{
		throw new org.omg.CORBA.MARSHAL ();
	}
	/**
	 * Null passes through as null, and a reference that does not implement the interface raises
	 * BAD_PARAM; no remote type check is attempted.
	 */
	public static IONASecureInvocationPolicy narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if (obj == null)
			return null;
		if (obj instanceof IONASecureInvocationPolicy)
			return (IONASecureInvocationPolicy) obj;
		else
		throw new BAD_PARAM ();
	}
}
