/*
 * Moves StructuredProxyPullSupplier references to and from CDR streams and Any values. write sends
 * a reference with write_Object, and read takes one back with read_Object and types it through
 * narrow. insert and extract wrap these around an Any whose TypeCode type creates once and caches.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of interface "StructuredProxyPullSupplier"
 */

public class StructuredProxyPullSupplierHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}

	public static StructuredProxyPullSupplier extract(final org.omg.CORBA.Any any)
	{
		// equal checks the full TypeCode including the repository id, so an Any carrying a
		// different interface fails here before anything is read.
		if ( !any.type().equal( type() ) ) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode cachedType;

	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPullSupplier:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullSupplier s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}

	public static StructuredProxyPullSupplier narrow(final org.omg.CORBA.Object obj ) throws BAD_PARAM
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof StructuredProxyPullSupplier )
			return (StructuredProxyPullSupplier)obj;
		else if ( obj._is_a( id() ) )
		{
			// Only a reference that is not a local implementation yet answers _is_a for this id
			// gets here; the fresh stub shares its delegate and forwards calls through it. A
			// failed check ends in BAD_PARAM.
			_StructuredProxyPullSupplierStub stub = new _StructuredProxyPullSupplierStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
			return stub;
		}

		else
			throw new BAD_PARAM();
	}

	public static StructuredProxyPullSupplier read(final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}

	public static TypeCode type()
	{
		if (cachedType == null)
			cachedType = _orb().create_interface_tc(id(), "StructuredProxyPullSupplier");
		return cachedType;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream,final com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullSupplier s)
	{
		ostream.write_Object(s);
	}

}
