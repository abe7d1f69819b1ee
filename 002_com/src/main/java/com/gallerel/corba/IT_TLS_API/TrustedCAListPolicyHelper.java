/*
 * Supplies the interface type code for TrustedCAListPolicy, plus Any conversion and narrowing.
 * type() builds the code on the first call and caches it. read and write always throw MARSHAL, so
 * neither insert nor extract can carry a value. insert always ends in an exception after typing
 * the Any, and extract throws BAD_TYPECODE on a mismatch and never returns a value.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TrustedCAListPolicy"
 */

public class TrustedCAListPolicyHelper
{
	/**
	 * Shared cached TypeCode, null until the first type() call.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy extract (final org.omg.CORBA.Any any)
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
			_type = _orb().create_interface_tc(id(),"TrustedCAListPolicy");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/TrustedCAListPolicy:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Returns null for null and the same object, cast, for an implementing one; any other
		// object raises BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy)
			return (com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
