/*
 * Static conversions for StructuredPullSupplier references. narrow converts a generic CORBA object
 * to the typed interface, read and write marshal it on streams, and insert and extract place it in
 * or take it out of an Any, using an interface TypeCode built on first use. Because read and
 * extract both call narrow, their result is null, a local implementation or a freshly built stub.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 *	Generated from IDL interface "StructuredPullSupplier"
 *	
*/

public class StructuredPullSupplierHelper
{
	private static TypeCode _type;

	public static ORB _orb()
	{
		// ORB.init with no arguments yields the singleton ORB, needed here only to create the
		// TypeCode.
		return ORB.init();
	}

	public static StructuredPullSupplier extract(Any any)
	{
		// The Any's TypeCode must equal this interface's before its stream is read.
		if ( !any.type().equal(type()) )
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id() 
	{
		return "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0";
	}


	public static void insert(Any any, StructuredPullSupplier value)
	{
		// The TypeCode is assigned before writing, so the Any's type and contents agree.
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static StructuredPullSupplier narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		if (_obj == null) 
		{
			return null;
		}
		else if (_obj instanceof StructuredPullSupplier) 
		{
			return (StructuredPullSupplier) _obj;
		}
		else if (_obj._is_a(id())) 
		{
			_StructuredPullSupplierStub _ref = new _StructuredPullSupplierStub();
			_ref._set_delegate(((ObjectImpl) _obj )._get_delegate());
			return _ref;
		} 
		else 
		{
			throw new BAD_PARAM();
		}
	}

	public static StructuredPullSupplier read(InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}

	public static TypeCode type()
	{
		// Created once and cached from then on, from id() and the interface name.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"StructuredPullSupplier");
		}
		return _type;
	}

	public static void write(OutputStream _stream, StructuredPullSupplier value)
	{
		_stream.write_Object((org.omg.CORBA.Object)value);
	}
}
