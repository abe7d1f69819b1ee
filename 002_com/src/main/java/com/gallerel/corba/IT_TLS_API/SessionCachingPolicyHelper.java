/*
 * Supplies the interface type code, Any conversion and narrowing for SessionCachingPolicy. read
 * and write always throw MARSHAL, so insert always ends in an exception after setting the Any's
 * type. extract throws BAD_TYPECODE on a type mismatch and never returns a value. narrow is the
 * conversion that can hand back an object, and it works by a Java type check.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "SessionCachingPolicy"
 */

public class SessionCachingPolicyHelper
{
	/**
	 * Cached interface TypeCode, built on the first type() call from id() and the interface name.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.SessionCachingPolicy s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.SessionCachingPolicy extract (final org.omg.CORBA.Any any)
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
			_type = _orb().create_interface_tc(id(),"SessionCachingPolicy");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/SessionCachingPolicy:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.SessionCachingPolicy read (final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.SessionCachingPolicy s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static com.gallerel.corba.IT_TLS_API.SessionCachingPolicy narrow (final org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null; any object not implementing the interface raises
		// BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof com.gallerel.corba.IT_TLS_API.SessionCachingPolicy)
			return (com.gallerel.corba.IT_TLS_API.SessionCachingPolicy)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
