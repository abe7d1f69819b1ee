/*
 * Supplies the interface TypeCode, repository id and local narrowing for ListenHandler. No object
 * references are marshalled here: read and write always throw MARSHAL, so insert, extract once its
 * TypeCode check passes, and ListenHandlerHolder's _read and _write raise it as well.
 */
package com.gallerel.corba.IT_ATLI2;

public class ListenHandlerHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static ListenHandler extract(final org.omg.CORBA.Any any)
	{
		if ( ! any.type().equal( type() ) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( any.create_input_stream() );
	}

	public static void insert(final org.omg.CORBA.Any any,final ListenHandler s)
	{
		// The Any is retyped before write throws, so a failed insert still leaves the Any tagged
		// with this TypeCode.
		any.type( type() );
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write( out,s );
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			_type = _orb().create_interface_tc( id(),"ListenHandler" );
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:iona.com/IT_ATLI2/ListenHandler:1.0";
	}

	public static ListenHandler read(final org.omg.CORBA.portable.InputStream in)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream out,final ListenHandler s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static ListenHandler narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		// Narrowing is only a local cast: null gives null, an object that already implements
		// ListenHandler is returned unchanged, and any other object raises BAD_PARAM without a
		// remote type query.
		if ( obj == null )
			return null;
		else if ( obj instanceof ListenHandler )
			return (ListenHandler)obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

}
