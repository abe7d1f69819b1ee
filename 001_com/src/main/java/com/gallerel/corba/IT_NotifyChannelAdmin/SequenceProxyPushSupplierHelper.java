/*
 * Moves SequenceProxyPushSupplier references to and from CDR streams and Any values. write sends a
 * reference with write_Object, and read takes one back with read_Object and types it through
 * narrow. insert and extract wrap these around an Any whose TypeCode type builds once and keeps.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of interface "SequenceProxyPushSupplier"
 */

public class SequenceProxyPushSupplierHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}

	public static SequenceProxyPushSupplier extract(final org.omg.CORBA.Any any)
	{
		// equal compares the whole TypeCode, repository id included, so an Any carrying a
		// different interface is refused before reading.
		if ( !any.type().equal( type() ) ) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode cachedType;

	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushSupplier:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplier s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}

	public static SequenceProxyPushSupplier narrow(final org.omg.CORBA.Object obj ) throws BAD_PARAM
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof SequenceProxyPushSupplier )
			return (SequenceProxyPushSupplier)obj;
		else if ( obj._is_a( id() ) )
		{
			// Only a reference that is not a local implementation but passes _is_a for this id
			// arrives here; the fresh stub takes its delegate and sends calls through it.
			// Everything else throws BAD_PARAM.
			_SequenceProxyPushSupplierStub stub = new _SequenceProxyPushSupplierStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
			return stub;
		}

		else
			throw new BAD_PARAM();
	}

	public static SequenceProxyPushSupplier read(final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}

	public static TypeCode type()
	{
		if (cachedType == null)
			cachedType = _orb().create_interface_tc(id(), "SequenceProxyPushSupplier");
		return cachedType;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream,final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplier s)
	{
		ostream.write_Object(s);
	}

}
