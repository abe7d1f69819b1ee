/*
 * Moves GroupStructuredProxyPushSupplier references between CORBA streams, Any values and the
 * typed Java interface. insert and write put a reference out. extract and read take one back and
 * hand it to narrow, which casts local objects or wraps remote ones in a stub. The interface
 * TypeCode is created once from id() and cached for insert, extract and the holder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class GroupStructuredProxyPushSupplierHelper
{
    /**
     * Lazily filled by type() and then shared by insert, extract and the holder's _type.
     */
    private static TypeCode _type;

    public GroupStructuredProxyPushSupplierHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static GroupStructuredProxyPushSupplier extract(Any any)
    {
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/GroupStructuredProxyPushSupplier:1.0";
    }

    public static void insert(Any any, GroupStructuredProxyPushSupplier value)
    {
	// The TypeCode is set before writing because extract later compares against it. Without it,
	// extracting this value would throw BAD_TYPECODE.
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static GroupStructuredProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	// The result is null for null input, or a cast when the object already implements the
	// interface. When _is_a confirms id(), it is a fresh stub sharing the object's delegate.
	// Anything else raises BAD_PARAM.
	if(_obj == null)
	    return null;
	if(_obj instanceof GroupStructuredProxyPushSupplier)
	    return (GroupStructuredProxyPushSupplier)_obj;
	if(_obj._is_a(id()))
	{
	    _GroupStructuredProxyPushSupplierStub _ref = new _GroupStructuredProxyPushSupplierStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static GroupStructuredProxyPushSupplier read(InputStream _stream)
    {
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "GroupStructuredProxyPushSupplier");
        return _type;
    }

    public static void write(OutputStream _stream, GroupStructuredProxyPushSupplier value)
    {
	_stream.write_Object(value);
    }

}
