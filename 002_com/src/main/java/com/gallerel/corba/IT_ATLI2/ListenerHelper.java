/*
 * Gives Listener an interface TypeCode, a repository id and a narrowing cast. Streams and Any
 * values cannot carry a Listener through this class, because read and write throw MARSHAL on every
 * call, and extract and insert depend on them.
 */
package com.gallerel.corba.IT_ATLI2;

public class ListenerHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static Listener extract(final org.omg.CORBA.Any any)
	{
		if ( ! any.type().equal( type() ) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( any.create_input_stream() );
	}

	public static void insert(final org.omg.CORBA.Any any,final Listener s)
	{
		any.type( type() );
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write( out,s );
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			_type = _orb().create_interface_tc( id(),"Listener" );
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:iona.com/IT_ATLI2/Listener:1.0";
	}

	public static Listener read(final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream out,final Listener s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static Listener narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		// Returns null for null and casts objects that implement Listener; every other object
		// raises BAD_PARAM.
		if ( obj == null )
			return null;
		else if ( obj instanceof Listener )
			return (Listener)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	public static org.omg.CORBA.ORB _orb()
	{
		// The no-argument init returns the singleton ORB, which is used here only to build the
		// TypeCode.
		return org.omg.CORBA.ORB.init();
	}

}
