/*
 * Provides the helper for the ServerRequestCallback interface: a repository id, an interface type
 * code built on first use from the singleton ORB, Any insert and extract, and a local narrow.
 * Stream read and write always throw MARSHAL, so this helper cannot pass references of this type
 * through a stream.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerRequestCallbackHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerRequestCallback s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerRequestCallback extract(
        Any any)
    {
        // The check runs before read, so a wrongly typed Any raises BAD_TYPECODE instead of
        // MARSHAL.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        // Built once and stored in _type; later calls reuse that object.
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerRequestCallback");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerRequestCallback:1.0";
    }

    public static ServerRequestCallback read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerRequestCallback o2)
    {
        throw new MARSHAL();
    }

    public static ServerRequestCallback narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // No remote type check: only null or an object already implementing the interface is
        // accepted, anything else raises BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerRequestCallback)
            return (ServerRequestCallback)obj;
        else
            throw new BAD_PARAM();
    }
}
