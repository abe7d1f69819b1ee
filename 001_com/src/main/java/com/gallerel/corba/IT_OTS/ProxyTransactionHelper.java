/*
 * Supplies the TypeCode, repository id and Any conversion for ProxyTransaction, but never lets one
 * cross a stream: read and write always throw MARSHAL. As a result, insert and extract also end in
 * MARSHAL once they are past the TypeCode step. narrow accepts only null or an object that already
 * implements ProxyTransaction, and throws BAD_PARAM otherwise, with no _is_a check or stub.
 */
package com.gallerel.corba.IT_OTS;

/**
 *	Generated from IDL interface "ProxyTransaction"
 */

public class ProxyTransactionHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb() 
	{
        return org.omg.CORBA.ORB.init();
    }
	public static ProxyTransaction extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode."
			);
		return read(any.create_input_stream());
	}
	public static String id()
	{
		return "IDL:iona.com/IT_OTS/ProxyTransaction:1.0";
	}
	public static void insert(org.omg.CORBA.Any any, ProxyTransaction s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}
	public static ProxyTransaction narrow(org.omg.CORBA.Object objRef)

		throws org.omg.CORBA.BAD_PARAM
	{
		if (objRef == null)
			return null;
		if (objRef instanceof ProxyTransaction)
			return (ProxyTransaction)objRef;
		throw new org.omg.CORBA.BAD_PARAM();
	}
	public static ProxyTransaction read(org.omg.CORBA.portable.InputStream _stream)
	{
		throw new org.omg.CORBA.MARSHAL();
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"ProxyTransaction");
		}
		return _type;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, ProxyTransaction s)
	{
		throw new org.omg.CORBA.MARSHAL();
	}
}
