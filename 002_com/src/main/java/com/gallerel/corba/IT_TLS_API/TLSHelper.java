/*
 * Type code, Any conversion and narrowing for the TLS interface. The type code is created on first
 * use through the ORB from ORB.init() and then cached. read and write always throw MARSHAL, so
 * insert and extract cannot succeed either. narrow, a plain instanceof check and cast, is the way
 * to obtain a TLS here.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLS"
 */

public class TLSHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.TLS s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.TLS extract (final org.omg.CORBA.Any any)
	{
		// Compares type codes before reading so a mismatch is reported as BAD_TYPECODE.
		if ( any.type().equal( type() ))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if ( _type == null)
		{
			_type = _orb().create_interface_tc(id(),"TLS");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/TLS:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.TLS read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.TLS s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.TLS narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null in, null out; an object of another type raises BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.TLS)
			return (com.gallerel.corba.IT_TLS_API.TLS)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
