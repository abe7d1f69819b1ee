/*
 * Type code, Any handling and narrowing for TLSTargetCredentials. The interface type code is made
 * once through the ORB from ORB.init() and cached. read and write throw MARSHAL on every call. So
 * insert always ends in an exception after setting the Any's type, and extract throws BAD_TYPECODE
 * on a mismatch and never returns a value. narrow, an instanceof test and cast, is the path that
 * returns an object.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSTargetCredentials"
 */

public class TLSTargetCredentialsHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.TLSTargetCredentials s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.TLSTargetCredentials extract (final org.omg.CORBA.Any any)
	{
		// Checks the type code first, so a mismatch surfaces as BAD_TYPECODE rather than reaching
		// read.
		if ( any.type().equal( type() ))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if ( _type == null)
		{
			_type = _orb().create_interface_tc(id(),"TLSTargetCredentials");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/TLSTargetCredentials:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.TLSTargetCredentials read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.TLSTargetCredentials s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.TLSTargetCredentials narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.TLSTargetCredentials)
			return (com.gallerel.corba.IT_TLS_API.TLSTargetCredentials)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
