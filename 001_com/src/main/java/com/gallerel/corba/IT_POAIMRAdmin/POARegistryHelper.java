/*
 * Converts POARegistry references to and from Any values and marshalling streams, and narrows
 * generic references to POARegistry. read and extract both end in narrow, and type() builds the
 * interface TypeCode once and reuses it.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class POARegistryHelper
{
    private static TypeCode _type;
    public POARegistryHelper ()
    {
    }
    public static ORB _orb ()
    {
        return ORB.init();
    }

    /**
     * Checks the Any's TypeCode against type() first, so a different kind of value fails with
     * BAD_TYPECODE before any reading.
     */
    public static POARegistry extract (Any any)
    {
        if (! any.type().equal (type()))
        {
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }

        return read (any.create_input_stream());
    }

    public static String id ()
    {
        return ("IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0");
    }

    public static void insert (Any any, POARegistry value)
    {
        any.type (type());
        OutputStream _stream = any.create_output_stream();
        write (_stream, value);
    }

    /**
     * Null gives null and an object already implementing POARegistry is returned as is. Anything
     * else must pass _is_a for id(), or BAD_PARAM is thrown.
     */
    public static POARegistry narrow (org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if (_obj == null)
        {
            return null;
        }
        else
            if (_obj instanceof POARegistry)
            {
            return (POARegistry)_obj;
        }
        else
            if (_obj._is_a (id()))
            {
            _POARegistryStub stub;
            stub = new _POARegistryStub();
            // The stub shares the original reference's delegate, so both reach the same target.
            stub._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return (POARegistry) stub;
        }
        else
        {
            throw new BAD_PARAM();
        }

    }

    public static POARegistry read (InputStream _stream)
    {
        return narrow (_stream.read_Object());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type = _orb ().create_interface_tc (id(), "POARegistry");
        }
        return _type;
    }

    public static void write (OutputStream _stream, POARegistry value)
    {
        _stream.write_Object((org.omg.CORBA.Object)value);
    }
}
