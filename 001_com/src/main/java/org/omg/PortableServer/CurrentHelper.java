/*
 * Provides TypeCode, Any and narrowing support for Current references, and type() caches an
 * interface TypeCode for the id below. read and write each throw MARSHAL on every call. As a
 * result insert throws after setting the Any's TypeCode, and extract throws either BAD_TYPECODE
 * or, for a matching TypeCode, MARSHAL.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CurrentHelper
{
	private static TypeCode _type;

	public static void insert(Any any, Current that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static Current extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "Current");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/Current:1.0";
	}

	public static Current read(InputStream in)
	{
		throw new MARSHAL();
	}

	public static void write(OutputStream out, Current that)
	{
		throw new MARSHAL();
	}

	/**
	 * Only a local cast is tried: null maps to null, an object implementing Current is returned as
	 * is, and anything else gets BAD_PARAM, with no stub or _is_a check.
	 */
	public static Current narrow(org.omg.CORBA.Object o)
		throws BAD_PARAM
	{
		if (o == null)
		{
			return null;
		} else
		{
			try
			{
				return (Current)o;
			}
			catch(ClassCastException ex) { }
			throw new BAD_PARAM();
		}
	}

}
