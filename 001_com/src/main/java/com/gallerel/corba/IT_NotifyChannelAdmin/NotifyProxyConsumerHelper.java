/*
 * Marshals NotifyProxyConsumer references to CORBA streams and Any values and unmarshals them into
 * the typed interface. write and insert send the raw reference. read and extract pass each
 * received reference to narrow, which casts, wraps in a stub, or rejects it. One TypeCode, built
 * lazily from id(), is shared by insert, extract and the holder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class NotifyProxyConsumerHelper
{
    /**
     * Remains null until type() is first called, then is returned unchanged.
     */
    private static TypeCode _type;

    public NotifyProxyConsumerHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static NotifyProxyConsumer extract(Any any)
    {
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0";
    }

    public static void insert(Any any, NotifyProxyConsumer value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static NotifyProxyConsumer narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	if(_obj == null)
	    return null;
	if(_obj instanceof NotifyProxyConsumer)
	    return (NotifyProxyConsumer)_obj;
	// Only non-local references get here. If _is_a accepts id(), a new stub is returned that
	// shares the delegate; a reference of another interface type raises BAD_PARAM.
	if(_obj._is_a(id()))
	{
	    _NotifyProxyConsumerStub _ref = new _NotifyProxyConsumerStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static NotifyProxyConsumer read(InputStream _stream)
    {
	// Reads a generic object reference and narrows it; a nil reference yields null.
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "NotifyProxyConsumer");
        return _type;
    }

    public static void write(OutputStream _stream, NotifyProxyConsumer value)
    {
	_stream.write_Object(value);
    }

}
