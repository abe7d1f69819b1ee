/*
 * Marshalling utilities for LockTimeout references. An Any is filled with insert and read back
 * with extract, while stream transfer goes through read and write. narrow returns local
 * implementations directly and wraps objects that support the repository id in a _LockTimeoutStub.
 * The TypeCode is built lazily once.
 */
package com.gallerel.management.JMXRemote;

public class LockTimeoutHelper
{
	private static String    _id     = "IDL:com.sun.javax.management/JMXRemote/LockTimeout:1.0";

	public static void insert(org.omg.CORBA.Any a, LockTimeout that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static LockTimeout extract(org.omg.CORBA.Any a)
	{
		// Extraction fails with BAD_TYPECODE unless the Any's TypeCode equals LockTimeout's.
		if (!a.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Synchronized lazy creation, so every caller receives the same cached TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = _orb().create_interface_tc(id(), "LockTimeout");
		}
		return __typeCode;
	}

	public static java.lang.String id()
	{
		return _id;
	}

	public static LockTimeout read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream, LockTimeout value)
	{
		ostream.write_Object(value);
	}
	/**
	 * For a null input the result is null; no remote check is made. An object failing the _is_a
	 * test for the LockTimeout id is refused with BAD_PARAM rather than returned.
	 */
	public static LockTimeout narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof com.gallerel.management.JMXRemote.LockTimeout)
		{
			return (LockTimeout)obj;
		}
		else if (obj._is_a(id()))
		{
			_LockTimeoutStub stub = new _LockTimeoutStub();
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
