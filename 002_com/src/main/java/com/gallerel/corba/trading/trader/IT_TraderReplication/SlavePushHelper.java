/*
 * Static marshaling helpers for SlavePush references: they put a reference into and take it out of
 * an Any, read and write it on streams, and narrow a generic object reference to the typed
 * interface, creating a stub when needed. The interface type code is built on first use and
 * cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SlavePushHelper
{
	public static void insert(org.omg.CORBA.Any any, SlavePush value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static SlavePush extract(org.omg.CORBA.Any any)
	{
		// Extraction refuses an Any whose type code differs from the SlavePush interface code.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "SlavePush");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/SlavePush:1.0";
	}

	public static SlavePush read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, SlavePush value)
	{
		_stream.write_Object(value);
	}

	public static SlavePush narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
	{
		// Null passes through as null, so an absent reference on the wire stays absent.
		if (_obj == null)
		{
			return null;
		}
		else if (_obj instanceof SlavePush)
		{
			return (SlavePush) _obj;
		}
		else if (_obj._is_a(id()))
		{
			// A reference that reports supporting the SlavePush id gets a new stub sharing the
			// original reference's delegate, so both reach the same object.
			_SlavePushStub _ref = new _SlavePushStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
		else
		{
			// Any other reference is rejected with BAD_PARAM.
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	private static TypeCode _type;
}
