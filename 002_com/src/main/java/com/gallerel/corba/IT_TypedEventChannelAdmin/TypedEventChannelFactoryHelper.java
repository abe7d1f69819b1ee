/*
 * Converts TypedEventChannelFactory references to and from CORBA streams and Any values, and turns
 * generic object references into typed ones. insert and extract go through write and read, which
 * send the reference as a plain object and narrow it on the way back. type builds an interface
 * TypeCode from id on first use and caches it.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : TypedEventChannelFactory
 *  
 */
public class TypedEventChannelFactoryHelper
{

    public static void insert(Any any, TypedEventChannelFactory value)
    {
        OutputStream _stream;
        any.type(type());
        _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static TypedEventChannelFactory extract(Any any)
    {
        // Uses exact TypeCode equality, so an Any holding any other type is rejected with
        // BAD_TYPECODE before anything is read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        if(_type == null)

            _type = _orb().create_interface_tc(id(), "TypedEventChannelFactory");

        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TypedEventChannelAdmin/TypedEventChannelFactory:1.0";
    }

    public static TypedEventChannelFactory read(InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, TypedEventChannelFactory value)
    {
        _stream.write_Object(value);
    }

    public static TypedEventChannelFactory narrow(org.omg.CORBA.Object _obj)
    throws BAD_PARAM
    {
        // A null reference narrows to null instead of failing.
        if(_obj == null)
            return null;
        if(_obj instanceof TypedEventChannelFactory)
            return (TypedEventChannelFactory)_obj;

        // _is_a may consult the remote object; on success a fresh stub shares the original
        // delegate, so its calls reach the same target.
        if(_obj._is_a(id()))
        {
            _TypedEventChannelFactoryStub _ref = new _TypedEventChannelFactoryStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else
          throw new BAD_PARAM();
    }
}
