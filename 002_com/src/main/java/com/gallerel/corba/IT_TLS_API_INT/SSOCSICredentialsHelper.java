/*
 * Static support for SSOCSICredentials: type() builds and caches the interface TypeCode, insert
 * and extract pair it with an Any through write and read, and narrow casts object references.
 * write and read throw MARSHAL on every call, so values of this type cannot be inserted into or
 * extracted from an Any and are passed around only as Java references.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class SSOCSICredentialsHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, SSOCSICredentials s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}
	/**
	 * extract checks the TypeCode first, so a wrong type raises BAD_TYPECODE rather than MARSHAL.
	 */
	public static SSOCSICredentials extract(org.omg.CORBA.Any any)
	{
		if ( ! any.type ().equal (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}
	// This IDL interface's type code.
	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb ().create_interface_tc (id (), "SSOCSICredentials");
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API_INT/SSOCSICredentials:1.0";
	}
	public static SSOCSICredentials read(org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL ();
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, SSOCSICredentials s)
	{
		throw new org.omg.CORBA.MARSHAL ();
	}
	public static SSOCSICredentials narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if (obj == null)
			return null;
		if (obj instanceof SSOCSICredentials)
			return (SSOCSICredentials) obj;
		else
		throw new BAD_PARAM ();
	}
}
