/*
 * Converts GroupProxyPushSupplier object references to and from CORBA streams and Any values.
 * write and insert marshal a reference. read and extract unmarshal one and pass it through narrow,
 * which turns a generic reference into the typed interface. The TypeCode built from id() is kept
 * in a static field and shared by insert, extract and the holder class.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class GroupProxyPushSupplierHelper
{
    /**
     * Created by the first type() call and returned unchanged on every later call.
     */
    private static TypeCode _type;

    public GroupProxyPushSupplierHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static GroupProxyPushSupplier extract(Any any)
    {
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/GroupProxyPushSupplier:1.0";
    }

    public static void insert(Any any, GroupProxyPushSupplier value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static GroupProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	// A null reference narrows to null, and a local instance is simply cast. Otherwise, if _is_a
	// accepts id(), a new stub is returned that shares the object's delegate. If neither applies,
	// BAD_PARAM is thrown.
	if(_obj == null)
	    return null;
	if(_obj instanceof GroupProxyPushSupplier)
	    return (GroupProxyPushSupplier)_obj;
	if(_obj._is_a(id()))
	{
	    _GroupProxyPushSupplierStub _ref = new _GroupProxyPushSupplierStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static GroupProxyPushSupplier read(InputStream _stream)
    {
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "GroupProxyPushSupplier");
        return _type;
    }

    public static void write(OutputStream _stream, GroupProxyPushSupplier value)
    {
	_stream.write_Object(value);
    }

}
