/*
 * Provides the interface type code, Any insertion and extraction, and narrowing for
 * TLSReceivedCredentials. type() builds the code once from id() and the interface name and keeps
 * it in a static field. Both read and write throw MARSHAL. As a result, insert always ends in an
 * exception after setting the Any's type. extract throws BAD_TYPECODE for a foreign type code and
 * never returns a value.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSReceivedCredentials"
 */

public class TLSReceivedCredentialsHelper
{
	/**
	 * Null until type() first runs; afterwards every call returns this same TypeCode.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials extract (final org.omg.CORBA.Any any)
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
			_type = _orb().create_interface_tc(id(),"TLSReceivedCredentials");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/TLSReceivedCredentials:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null passes through as null; an object not implementing TLSReceivedCredentials raises
		// BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials)
			return (com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
