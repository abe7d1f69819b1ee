/*
 * Converts NotifyLogFactory object references to and from their CORBA stream and Any forms. write
 * puts the reference out with write_Object, and read reads one back and passes it through narrow.
 * insert and extract apply that same pair to an Any's own streams, and extract first rejects with
 * BAD_TYPECODE any Any whose TypeCode differs from type(). The interface TypeCode is built from
 * id() on the first call and kept in _type.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

/**
 *	Generated from IDL interface "NotifyLogFactory"
 */

public class NotifyLogFactoryHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb() 
	{
        return org.omg.CORBA.ORB.init();
    }
	public static NotifyLogFactory extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode."
			);
		return read(any.create_input_stream());
	}
	public static String id()
	{
		return "IDL:iona.com/IT_NotifyLogAdmin/NotifyLogFactory:1.0";
	}
	public static void insert(org.omg.CORBA.Any any, NotifyLogFactory s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}
	public static NotifyLogFactory narrow(org.omg.CORBA.Object objRef)

		throws org.omg.CORBA.BAD_PARAM
	{
		if (objRef == null)
		{
			return null;
		}
		else if (objRef instanceof NotifyLogFactory)
		{
			return (NotifyLogFactory)objRef;
		}
		else if (objRef._is_a(id()))
		{
            _NotifyLogFactoryStub stub = new _NotifyLogFactoryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)objRef)._get_delegate());
            return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
	public static NotifyLogFactory read(org.omg.CORBA.portable.InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"NotifyLogFactory");
		}
		return _type;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, NotifyLogFactory s)
	{
		_stream.write_Object(s);
	}
}
