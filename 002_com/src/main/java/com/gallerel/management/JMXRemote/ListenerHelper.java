/*
 * Marshalling utilities for Listener references. insert and extract move a reference into and out
 * of an Any, and read and write move it across CORBA streams. narrow gives a generic reference the
 * Listener type, wrapping remote objects in a _ListenerStub. type() builds the interface TypeCode
 * from the repository id once and reuses it.
 */
package com.gallerel.management.JMXRemote;

public class ListenerHelper
{
	private static String    _id     = "IDL:com.sun.javax.management/JMXRemote/Listener:1.0";

	public static void insert(org.omg.CORBA.Any a, Listener that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static Listener extract(org.omg.CORBA.Any a)
	{
		// Only an Any whose TypeCode equals Listener's is accepted; anything else, including
		// another interface's reference, raises BAD_TYPECODE.
		if (!a.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Synchronized, so concurrent first callers create one TypeCode; every later call returns the
	 * cached one.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = _orb().create_interface_tc(id(), "Listener");
		}
		return __typeCode;
	}

	public static java.lang.String id()
	{
		return _id;
	}

	public static Listener read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream, Listener value)
	{
		ostream.write_Object(value);
	}
	/**
	 * null stays null, and a local Listener is returned as is. Otherwise _is_a, which may be a
	 * remote call, checks support for the id, and a new stub shares the object's delegate;
	 * anything else throws BAD_PARAM.
	 */
	public static Listener narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof com.gallerel.management.JMXRemote.Listener)
		{
			return (Listener)obj;
		}
		else if (obj._is_a(id()))
		{
			_ListenerStub stub = new _ListenerStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
}
