/*
 * Converts between SequenceProxyPullSupplier references and CORBA wire forms. read and write
 * marshal object references, insert and extract wrap them in an Any tagged with the interface
 * TypeCode, and narrow turns a generic object reference into the typed interface.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SequenceProxyPullSupplierHelper
{

	public static void insert(Any any, SequenceProxyPullSupplier value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static SequenceProxyPullSupplier extract(Any any)
	{
		// Extraction requires an exact TypeCode match, so an Any holding any other type is
		// rejected with BAD_TYPECODE before its stream is read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}
	private static TypeCode _type;
	/**
	 * Built on the first call from the repository id and then cached, so later calls return the
	 * same TypeCode.
	 */
	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "SequenceProxyPullSupplier");
		return _type;
	}
	public static ORB _orb() {
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0";
	}
	public static SequenceProxyPullSupplier read(InputStream _stream)
	{
		return SequenceProxyPullSupplierHelper.narrow(_stream.read_Object());
	}
	public static void write(OutputStream _stream, SequenceProxyPullSupplier value)
	{
		_stream.write_Object(value);
	}
	public static SequenceProxyPullSupplier narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
	{
		// Null stays null and a local implementation is cast directly. A reference that answers
		// _is_a for this id gets a new stub sharing its delegate, and anything else raises
		// BAD_PARAM.
		if (_obj == null)
			return null;
		else if (_obj instanceof SequenceProxyPullSupplier)
			return (SequenceProxyPullSupplier)_obj;
		else if (_obj._is_a(id()))
		{
			_SequenceProxyPullSupplierStub _ref = new _SequenceProxyPullSupplierStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		else
			throw new BAD_PARAM();
	}
}
