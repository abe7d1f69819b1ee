/*
 * Converts IT_ProxyConsumer references between CORBA streams, Any values and the typed interface.
 * Writing puts out the raw reference. Reading and extracting narrow whatever reference arrives,
 * producing a cast local object or a stub. A lazily built, statically cached TypeCode ties insert
 * and extract together.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class IT_ProxyConsumerHelper
{
    /**
     * Stays null until the first type() call builds it from id().
     */
    private static TypeCode _type;

    public IT_ProxyConsumerHelper()
    {
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static IT_ProxyConsumer extract(Any any)
    {
	if (!any.type().equal(type()))
	{
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}
	return read(any.create_input_stream());
    }

    public static String id()
    {
	return "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0";
    }

    public static void insert(Any any, IT_ProxyConsumer value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	write(_stream, value);
    }

    public static IT_ProxyConsumer narrow(org.omg.CORBA.Object _obj)
	throws BAD_PARAM
    {
	if(_obj == null)
	    return null;
	// A reference that is already a local IT_ProxyConsumer needs no stub; only other references go
	// through the _is_a check, and failing it raises BAD_PARAM.
	if(_obj instanceof IT_ProxyConsumer)
	    return (IT_ProxyConsumer)_obj;
	if(_obj._is_a(id()))
	{
	    _IT_ProxyConsumerStub _ref = new _IT_ProxyConsumerStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	{
	    throw new BAD_PARAM();
	}
    }

    public static IT_ProxyConsumer read(InputStream _stream)
    {
	// A nil reference on the stream comes back as null, because narrow passes null through.
	return narrow(_stream.read_Object());
    }

    public static TypeCode type()
    {
        if(_type == null)_type = _orb().create_interface_tc(id(), "IT_ProxyConsumer");
        return _type;
    }

    public static void write(OutputStream _stream, IT_ProxyConsumer value)
    {
	_stream.write_Object(value);
    }

}
