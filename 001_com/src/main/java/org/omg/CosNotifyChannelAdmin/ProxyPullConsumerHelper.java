/*
 * Converts proxy-pull-consumer object references to and from CORBA streams and Any values, and
 * turns generic references into this type. read takes a reference off the stream and passes it
 * through narrow, while write puts the reference as it is. The interface TypeCode is built once
 * from the default ORB and then reused by insert, extract and the holder.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPullConsumerHelper
{

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static ProxyPullConsumer extract(Any any)
    {
        // A mismatched TypeCode is rejected before any bytes are read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0";
    }

    public static void insert(Any any, ProxyPullConsumer value)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ProxyPullConsumer narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        // A null reference narrows to null instead of failing, and an object that already
        // implements the interface is returned without a new stub.
        if(_obj == null)
            return null;
        if(_obj instanceof ProxyPullConsumer)
            return (ProxyPullConsumer)_obj;
        // Otherwise the object is asked whether it supports this repository id. If it does, a new
        // stub shares its delegate, so both refer to the same remote object; if not, BAD_PARAM is
        // thrown.
        if(_obj._is_a(id()))
        {
            _ProxyPullConsumerStub _ref = new _ProxyPullConsumerStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    public static ProxyPullConsumer read(InputStream _stream)
    {
		return narrow(_stream.read_Object());
    }

    private static TypeCode _type;
    public static TypeCode type()
    {
        if(_type == null)
			_type = _orb().create_interface_tc(id(),"ProxyPullConsumer");
		return _type;
	}

    public static void write(OutputStream _stream, ProxyPullConsumer value)
    {
        _stream.write_Object(value);
    }
}
