/*
 * Static marshalling support for _CachedPOA object references. It converts them to and from Any,
 * reads and writes them on streams, narrows a generic reference to _CachedPOA, and builds the
 * interface TypeCode lazily.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _CachedPOAHelper
{

	/**
	 * Built on the first call to type() and reused after that.
	 */
	private static TypeCode _type;

	public _CachedPOAHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static _CachedPOA extract(Any any)
	{
		// A TypeCode mismatch throws BAD_TYPECODE before any stream is read.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0";
	}

	public static void insert(Any any, _CachedPOA value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static _CachedPOA narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		// A null reference gives null, and a reference that is already a _CachedPOA is returned
		// unchanged.
		if(_obj == null)
			return null;
		if(_obj instanceof _CachedPOA)
			return (_CachedPOA)_obj;
		// On success, a new stub shares the original delegate, so both stubs refer to the same
		// target object.
		if(_obj._is_a(id()))
		{
			__CachedPOAStub _ref = new __CachedPOAStub();
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		} else
		{
			throw new BAD_PARAM();
		}
	}

	public static _CachedPOA read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static TypeCode type()
	{
		if(_type == null)
			_type = _orb().create_interface_tc(id(), "CachedPOA");
		return _type;
	}

	public static void write(OutputStream _stream, _CachedPOA value)
	{
		_stream.write_Object(value);
	}
}
