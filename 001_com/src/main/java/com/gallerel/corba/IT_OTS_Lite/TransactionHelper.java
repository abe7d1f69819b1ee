/*
 * Converts Transaction object references for CORBA streams and Any values. write emits the
 * reference, and read decodes one and narrows it to a Transaction. narrow casts an object that
 * already implements Transaction, wraps any other reference whose target confirms id() in a
 * _TransactionStub sharing its delegate, and throws BAD_PARAM otherwise. extract throws
 * BAD_TYPECODE unless the Any's TypeCode equals type().
 */
package com.gallerel.corba.IT_OTS_Lite;

/**
 *	Generated from IDL interface "Transaction"
 */

public class TransactionHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb() 
	{
        return org.omg.CORBA.ORB.init();
    }
	public static Transaction extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode."
			);
		return read(any.create_input_stream());
	}
	public static String id()
	{
		return "IDL:iona.com/IT_OTS_Lite/Transaction:1.0";
	}
	public static void insert(org.omg.CORBA.Any any, Transaction s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}
	public static Transaction narrow(org.omg.CORBA.Object objRef)

		throws org.omg.CORBA.BAD_PARAM
	{
		if (objRef == null)
		{
			return null;
		}
		else if (objRef instanceof Transaction)
		{
			return (Transaction)objRef;
		}
		else if (objRef._is_a(id()))
		{
            _TransactionStub stub = new _TransactionStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)objRef)._get_delegate());
            return stub;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
	public static Transaction read(org.omg.CORBA.portable.InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		// The TypeCode is created on the first call through the ORB returned by ORB.init() and
		// cached, so later calls return the same instance.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"Transaction");
		}
		return _type;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, Transaction s)
	{
		_stream.write_Object(s);
	}
}
