/*
 * Converts proxy-pull-supplier object references to and from CORBA streams and Any values, and
 * turns generic references into this type. read takes a reference from the stream and narrows it,
 * while write puts the reference as it is. The interface TypeCode comes from the default ORB on
 * first use and is cached for later calls.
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

public class ProxyPullSupplierHelper{

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static ProxyPullSupplier extract(Any any)
    {
        // The Any's TypeCode must equal this interface's; otherwise BAD_TYPECODE is thrown before
        // any bytes are read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }else{
            return read(any.create_input_stream());
        }
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullSupplier:1.0";
    }

    public static void insert(Any any, ProxyPullSupplier value)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ProxyPullSupplier narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        // A null reference stays null, and an object that already implements the interface is
        // returned as it is, without a stub.
        if(_obj == null)
            return null;
        if(_obj instanceof ProxyPullSupplier)
            return (ProxyPullSupplier)_obj;
        // Otherwise the object is asked whether it supports this repository id. If it does, a new
        // stub shares its delegate and refers to the same remote object; if not, BAD_PARAM is
        // thrown.
        if(_obj._is_a(id()))
        {
            _ProxyPullSupplierStub _ref = new _ProxyPullSupplierStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    public static ProxyPullSupplier read(InputStream _stream)
    {
		return narrow(_stream.read_Object());
    }

    private static TypeCode _type;
    public static TypeCode type()
    {
        if(_type == null)
			_type = _orb().create_interface_tc(id(),"ProxyPullSupplier");
		return _type;
	}

    public static void write(OutputStream _stream, ProxyPullSupplier value)
    {
        _stream.write_Object(value);
    }
}
