/*
 * Implements the helper for the ServerRequest interface: its repository id, an interface type code
 * cached after first use, Any insert and extract, stream read and write, and narrow. Read and
 * write always throw MARSHAL, and insert and extract call them, so only type, id and narrow can
 * return normally.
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

public class ServerRequestHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerRequest s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerRequest extract(
        Any any)
    {
        // equal compares type code content rather than identity, so a separately built code with
        // the same id and name also passes.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerRequest");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerRequest:1.0";
    }

    public static ServerRequest read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerRequest o2)
    {
        throw new MARSHAL();
    }

    public static ServerRequest narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A local cast: null returns null, other non-matching objects raise BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerRequest)
            return (ServerRequest)obj;
        else
            throw new BAD_PARAM();
    }
}
