/*
 * Marshals the field-less exception between streams and Any values. On the wire it is only the
 * repository id, which write emits and read discards before it returns a fresh instance. insert
 * and extract use the typecode from type(), and extract rejects an Any whose typecode differs.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NotConnectedHelper
{
	/**
	 * Set by the first call to type() and reused after that.
	 */
	private static TypeCode _type;

	public static ORB _orb()
	{
		return ORB.init();
	}


	public static NotConnected extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveProcess/NotConnected:1.0";
	}


	public static void insert(Any any, NotConnected value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}


	public static NotConnected read(InputStream _stream)
	{
		// skip the repository id
		_stream.read_string();
		NotConnected value = new NotConnected();
		return value;
	}


	public static TypeCode type()
	{
		if (_type == null)
		{
			// An empty member array makes a typecode for an exception with no fields.
			StructMember _s[] = new StructMember[0];
			_type = _orb().create_exception_tc(id(), "NotConnected", _s);
		}
		return _type;
	}


	public static void write(OutputStream _stream, NotConnected value)
	{
		_stream.write_string(id());
	}
}
