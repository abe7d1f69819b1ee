/*
 * Marshalling and narrowing utilities for ProxyPushConsumer references. type() builds the
 * interface TypeCode once and caches it, insert and extract move a reference into and out of an
 * Any under that TypeCode, and read narrows a reference taken from a stream.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPushConsumerHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}
	private static TypeCode _type = null;

	public static ProxyPushConsumer extract(Any any)
	{
		// Rejects an Any holding any other TypeCode before its stream is read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0";
	}

	public static void insert(Any any, ProxyPushConsumer value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	/**
	 * Returns null for null and casts an object that already implements the interface. Any other
	 * reference is checked with _is_a, which may contact the remote object, and on success is
	 * wrapped in a new stub sharing its delegate. Anything else raises BAD_PARAM.
	 */
	public static ProxyPushConsumer narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		if (_obj == null)
			return null;
		else if (_obj instanceof ProxyPushConsumer)
			return (ProxyPushConsumer) _obj;
		else if (_obj._is_a(id()))
		{
			_ProxyPushConsumerStub _ref = new _ProxyPushConsumerStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
		else
			throw new BAD_PARAM();
	}

	public static ProxyPushConsumer read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ProxyPushConsumer");
		return _type;
	}

	public static void write(OutputStream _stream, ProxyPushConsumer value)
	{
		_stream.write_Object(value);
	}
}
;
