/*
 * Handles ActiveORBObserver object references in the same way as the other interface helpers. It
 * offers a lazily created and cached interface TypeCode, Any insertion and extraction with an
 * exact TypeCode check, and stream read and write of the reference. read passes whatever object
 * comes off the stream through narrow.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBObserverHelper
{
	// instance variables - DO NOT UPDATE
	private static TypeCode _type;

	public ActiveORBObserverHelper()
	{
	}

	public static void insert(Any a, ActiveORBObserver that)
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ActiveORBObserver extract(Any a)
	{
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

		InputStream in = a.create_input_stream();
		return ActiveORBObserverHelper.read(in);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			String name = "ActiveORBObserver";
			String id = id();
			// Built once from id() and the plain interface name, then reused from _type.
			_type = ActiveORBObserverHelper._orb().create_interface_tc(id,name);
		}

		return _type;
	}
	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0";
	}

	public static ActiveORBObserver read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, ActiveORBObserver that)
	{
		out.write_Object(that);
	}

	/**
	 * null yields null, and an object already implementing ActiveORBObserver is returned
	 * unchanged. A reference that answers _is_a for id() is wrapped in a new
	 * _ActiveORBObserverStub sharing its delegate, and anything else raises BAD_PARAM.
	 */
	public static ActiveORBObserver narrow(org.omg.CORBA.Object obj)
		throws BAD_PARAM
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof ActiveORBObserver)
		{
			return (ActiveORBObserver)obj;
		}
		else if (obj._is_a(id()))
		{
			_ActiveORBObserverStub stub = new _ActiveORBObserverStub();
			// The cast to ObjectImpl requires obj to be a portable object implementation,
			// otherwise ClassCastException is thrown.
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}

		throw new BAD_PARAM();
	}

}
