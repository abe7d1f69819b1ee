/*
 * Converts factory references to and from CORBA streams and Any values, and narrows generic object
 * references to the factory type. insert and extract go through the Any's own streams after
 * setting or checking its TypeCode, and read passes each decoded reference through narrow.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventChannelFactoryHelper
{
	private static TypeCode _type;
	
        public static void insert(Any any, EventChannelFactory value)
        {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
        }

        public static EventChannelFactory extract(Any any)
        {
		// A mismatched TypeCode is rejected with BAD_TYPECODE before anything is read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		// The interface TypeCode is built on the first call and reused by later calls.
		if (_type == null)
			_type = _orb().create_interface_tc(id(),"EventChannelFactory");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdminInternal/EventChannelFactory:1.0";
	}

	public static EventChannelFactory read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, EventChannelFactory value)
	{
		_stream.write_Object(value);
	}

	public static EventChannelFactory narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		// A null reference narrows to null instead of failing.
		if (_obj == null)
			return null;
		else if (_obj instanceof EventChannelFactory)
		{
			return (EventChannelFactory)_obj;
		}
		else if (_obj._is_a(id()))
		{
			_EventChannelFactoryStub _ref = new _EventChannelFactoryStub();
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		else
			throw new BAD_PARAM();
	}
}
