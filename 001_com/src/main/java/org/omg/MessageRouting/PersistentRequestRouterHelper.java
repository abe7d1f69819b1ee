/*
 * Converts PersistentRequestRouter object references to and from CORBA Any values and streams. It
 * uses an interface TypeCode that is built on the first call to type() and then kept in _type.
 * insert tags an Any with that TypeCode and writes the reference into it, and extract checks the
 * tag before reading it back. Both read and extract finish in narrow, which turns a plain object
 * reference into a typed one.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
*	Generated from IDL interface "PersistentRequestRouter"
*/

public class PersistentRequestRouterHelper
{
	private static TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, PersistentRequestRouter s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static PersistentRequestRouter extract (org.omg.CORBA.Any any)
	{
		// equal() asks for an exact TypeCode match, so an Any tagged with any other TypeCode is
		// refused with BAD_TYPECODE.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static TypeCode type ()
	{
		if (_type == null)
		{
			// The no-argument ORB.init() returns the singleton ORB, which is enough for building
			// TypeCodes.
			_type = _orb().create_interface_tc(id(), "PersistentRequestRouter");
		}
		return _type;
	}
	public static ORB _orb() 
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/PersistentRequestRouter:1.0";
	}
	public static PersistentRequestRouter read (InputStream istream) 
	{
		return narrow(istream.read_Object());
	}
	public static void write (OutputStream ostream, PersistentRequestRouter s) 
	{
		ostream.write_Object(s);
	}
	public static PersistentRequestRouter narrow( org.omg.CORBA.Object obj ) throws BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		if (obj instanceof PersistentRequestRouter)
		{
			return (PersistentRequestRouter) obj;
		}
		// Only references that are not already local PersistentRequestRouter instances reach this
		// point. _is_a asks the reference whether it supports this repository id, and one that
		// does not ends in BAD_PARAM.
		if (obj._is_a(id()))
		{
			// wrap the remote reference in a local stub sharing its delegate
			_PersistentRequestRouterStub stub = new _PersistentRequestRouterStub();
			stub._set_delegate(((ObjectImpl) obj)._get_delegate());
			return stub;
		}
		throw new BAD_PARAM();
	}
}
