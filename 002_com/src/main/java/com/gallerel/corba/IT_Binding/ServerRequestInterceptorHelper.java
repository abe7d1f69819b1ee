/*
 * Gives ServerRequestInterceptor its CORBA helper: a repository id, a type code built lazily from
 * the singleton ORB, Any insert and extract, stream read and write, and narrow. Since read and
 * write always throw MARSHAL, this helper cannot move an instance through a stream or an Any.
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

public class ServerRequestInterceptorHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerRequestInterceptor s)
    {
        // Setting the type happens before write throws MARSHAL, so the Any is retyped even though
        // no value is written.
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerRequestInterceptor extract(
        Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /**
     * Stays null until type() first runs.
     */
    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerRequestInterceptor");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerRequestInterceptor:1.0";
    }

    public static ServerRequestInterceptor read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerRequestInterceptor o2)
    {
        throw new MARSHAL();
    }

    public static ServerRequestInterceptor narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Checks only null and instanceof; any other object raises BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerRequestInterceptor)
            return (ServerRequestInterceptor)obj;
        else
            throw new BAD_PARAM();
    }
}
