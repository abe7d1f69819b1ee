/*
 * Moves DynamicStateRegistry references through CORBA streams and Any values, and converts generic
 * object references to this type. write and read pass the reference as a plain CORBA object, and
 * read runs the result through narrow. insert and extract rely on an interface typecode that
 * type() builds once and caches.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class DynamicStateRegistryHelper
{
    private static TypeCode _type = null;

    public static void insert(Any any, DynamicStateRegistry s) 
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static DynamicStateRegistry extract(Any any) 
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "DynamicStateRegistry");
        }

        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_NodeDaemon/DynamicStateRegistry:1.0";
    }

    public static DynamicStateRegistry read(InputStream in) 
    {
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, DynamicStateRegistry s) 
    {
        out.write_Object(s);
    }

    /**
     * narrow returns null for null and casts a reference that already implements the interface.
     * Otherwise it asks the object whether it supports this repository id. If it does, the same
     * delegate is wrapped in a new stub so calls reach the same target; if not, BAD_PARAM is
     * thrown.
     */
    public static DynamicStateRegistry narrow(org.omg.CORBA.Object obj) 
        throws BAD_PARAM
    {
        if (obj == null)
            return null;

        if (obj instanceof DynamicStateRegistry) {
            return (DynamicStateRegistry)obj;
        }

        if (obj._is_a(id())) {
            _DynamicStateRegistryStub out = new _DynamicStateRegistryStub();

            out._set_delegate(((ObjectImpl)obj)._get_delegate());

            return out;
        }

        throw new BAD_PARAM();
    }
}
