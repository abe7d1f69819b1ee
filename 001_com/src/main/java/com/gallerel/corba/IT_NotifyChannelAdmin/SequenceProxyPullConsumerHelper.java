/*
 * Moves SequenceProxyPullConsumer references to and from CDR streams and Any values. write sends a
 * reference with write_Object, and read takes one back with read_Object and types it through
 * narrow. insert and extract wrap these around an Any whose TypeCode type builds once and caches.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of interface "SequenceProxyPullConsumer"
 */

public class SequenceProxyPullConsumerHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}

	public static SequenceProxyPullConsumer extract(final org.omg.CORBA.Any any)
	{
		// equal compares the whole TypeCode, repository id included, so an Any holding a different
		// interface is refused before anything is read.
		if ( !any.type().equal( type() ) ) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode cachedType;

	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullConsumer:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}

	public static SequenceProxyPullConsumer narrow(final org.omg.CORBA.Object obj ) throws BAD_PARAM
	{
		if ( obj == null )
			return null;
		else if ( obj instanceof SequenceProxyPullConsumer )
			return (SequenceProxyPullConsumer)obj;
		else if ( obj._is_a( id() ) )
		{
			// Reached only when the reference is not a local implementation but passes _is_a for
			// this id; the new stub takes over its delegate, so calls go out through the original
			// reference. Anything else throws BAD_PARAM.
			_SequenceProxyPullConsumerStub stub = new _SequenceProxyPullConsumerStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
			return stub;
		}

		else
			throw new BAD_PARAM();
	}

	public static SequenceProxyPullConsumer read(final org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}

	public static TypeCode type()
	{
		if (cachedType == null)
			cachedType = _orb().create_interface_tc(id(), "SequenceProxyPullConsumer");
		return cachedType;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream ostream,final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer s)
	{
		ostream.write_Object(s);
	}

}
