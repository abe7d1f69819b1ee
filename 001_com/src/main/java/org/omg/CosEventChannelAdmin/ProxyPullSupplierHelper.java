/*
 * Marshalling and narrowing utilities for ProxyPullSupplier references. type() builds the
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

public class ProxyPullSupplierHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}
	private static TypeCode _type = null;

	public static ProxyPullSupplier extract(Any any)
	{
		// Rejects an Any holding any other TypeCode before its stream is read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0";
	}

	public static void insert(Any any, ProxyPullSupplier value)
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
	public static ProxyPullSupplier narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		if (_obj == null)
			return null;
		else if (_obj instanceof ProxyPullSupplier)
			return (ProxyPullSupplier) _obj;
		else if (_obj._is_a(id()))
		{
			_ProxyPullSupplierStub _ref = new _ProxyPullSupplierStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
		else
			throw new BAD_PARAM();
	}

	public static ProxyPullSupplier read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ProxyPullSupplier");
		return _type;
	}

	public static void write(OutputStream _stream, ProxyPullSupplier value)
	{
		_stream.write_Object(value);
	}
}
;
