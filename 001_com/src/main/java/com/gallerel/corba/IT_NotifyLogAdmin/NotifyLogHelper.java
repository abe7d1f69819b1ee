/*
 * Moves NotifyLog object references between Java and CORBA encodings. write sends the reference
 * with write_Object, and read takes one back and narrows it. insert and extract apply the same
 * pair to an Any, and extract refuses any Any whose TypeCode is not equal to type(). narrow
 * returns null for null, and the object itself if it already is a NotifyLog. Otherwise it returns
 * a _NotifyLogStub on the same delegate when the target confirms id(), and throws BAD_PARAM for
 * anything else.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

/**
 *	Generated from IDL interface "NotifyLog"
 */

public class NotifyLogHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb() 
	{
        return org.omg.CORBA.ORB.init();
    }
	public static NotifyLog extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode."
			);
		return read(any.create_input_stream());
	}
	public static String id()
	{
		return "IDL:iona.com/IT_NotifyLogAdmin/NotifyLog:1.0";
	}
	public static void insert(org.omg.CORBA.Any any, NotifyLog s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}
	public static NotifyLog narrow(org.omg.CORBA.Object objRef)

		throws org.omg.CORBA.BAD_PARAM
	{
		if (objRef == null)
		{
			return null;
		}
		else if (objRef instanceof NotifyLog)
		{
			return (NotifyLog)objRef;
		}
		else if (objRef._is_a(id()))
		{
            _NotifyLogStub stub = new _NotifyLogStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)objRef)._get_delegate());
            return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
	public static NotifyLog read(org.omg.CORBA.portable.InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"NotifyLog");
		}
		return _type;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, NotifyLog s)
	{
		_stream.write_Object(s);
	}
}
