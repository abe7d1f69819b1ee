/*
 * Marshals GroupSequenceProxyPushSupplier references into streams and Any values, and unmarshals
 * them back. Each path that reads a reference runs it through narrow, so callers always get the
 * typed interface or a stub for it. extract reads an Any only after checking the Any's TypeCode
 * against type(). type() builds that TypeCode lazily from id() and shares it with the holder
 * class.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class GroupSequenceProxyPushSupplierHelper
{
    /**
     * Null until type() first runs, then reused for every later call.
     */
    private static TypeCode _type;

    public GroupSequenceProxyPushSupplierHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static GroupSequenceProxyPushSupplier extract(Any any)
    {
	// The Any must carry exactly this interface's TypeCode. On a mismatch, BAD_TYPECODE is thrown
	// before anything is read from it.
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/GroupSequenceProxyPushSupplier:1.0";
    }

    public static void insert(Any any, GroupSequenceProxyPushSupplier value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static GroupSequenceProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	if(_obj == null)
	    return null;
	if(_obj instanceof GroupSequenceProxyPushSupplier)
	    return (GroupSequenceProxyPushSupplier)_obj;
	// This branch is reached only for references that are not local instances. The new stub reuses
	// the existing delegate, so no new connection state is created, and a reference whose type
	// _is_a rejects raises BAD_PARAM.
	if(_obj._is_a(id()))
	{
	    _GroupSequenceProxyPushSupplierStub _ref = new _GroupSequenceProxyPushSupplierStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static GroupSequenceProxyPushSupplier read(InputStream _stream)
    {
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "GroupSequenceProxyPushSupplier");
        return _type;
    }

    public static void write(OutputStream _stream, GroupSequenceProxyPushSupplier value)
    {
	_stream.write_Object(value);
    }

}
