/*
 * Gives TLSCredentials an interface type code, Any conversion and narrowing. read and write throw
 * MARSHAL unconditionally, so no value can move through an Any: insert always ends in an exception
 * after setting the type. extract throws BAD_TYPECODE on a mismatch and never returns a value.
 * narrow checks the Java type only.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSCredentials"
 */

public class TLSCredentialsHelper
{
	/**
	 * Lazily built and cached by type(); null before the first call.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.TLSCredentials s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.TLSCredentials extract (final org.omg.CORBA.Any any)
	{
		if ( any.type().equal( type() ))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if ( _type == null)
		{
			_type = _orb().create_interface_tc(id(),"TLSCredentials");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/TLSCredentials:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.TLSCredentials read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.TLSCredentials s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.TLSCredentials narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null maps to null, and any object that does not implement TLSCredentials raises
		// BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.TLSCredentials)
			return (com.gallerel.corba.IT_TLS_API.TLSCredentials)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
