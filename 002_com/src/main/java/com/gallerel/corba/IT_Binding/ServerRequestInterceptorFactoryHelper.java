/*
 * Provides the helper for ServerRequestInterceptorFactory: repository id, interface type code
 * cached in a static field, Any insert and extract, stream read and write, and narrow by local
 * cast. Read and write throw MARSHAL unconditionally, so inserting into or extracting from an Any
 * ends in that exception.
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

public class ServerRequestInterceptorFactoryHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerRequestInterceptorFactory s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerRequestInterceptorFactory extract(
        Any any)
    {
        // A type mismatch is caught first and reported as BAD_TYPECODE; a matching Any then fails
        // in read with MARSHAL.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        // Lazy: the first call builds the code from the singleton ORB, and later calls return the
        // cached one.
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerRequestInterceptorFactory");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerRequestInterceptorFactory:1.0";
    }

    public static ServerRequestInterceptorFactory read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerRequestInterceptorFactory o2)
    {
        throw new MARSHAL();
    }

    public static ServerRequestInterceptorFactory narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Null in gives null out; anything not implementing the factory interface raises
        // BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerRequestInterceptorFactory)
            return (ServerRequestInterceptorFactory)obj;
        else
            throw new BAD_PARAM();
    }
}
