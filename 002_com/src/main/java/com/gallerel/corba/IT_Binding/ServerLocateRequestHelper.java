/*
 * Gives the ServerLocateRequest interface its CORBA helper: a lazily cached interface type code, a
 * repository id, Any insert and extract, and narrow by local cast. Read and write always throw
 * MARSHAL, so insert and extract never complete for this type.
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

public class ServerLocateRequestHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerLocateRequest s)
    {
        // The Any's type is set before write throws, so a failed insert still leaves the Any
        // retyped.
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerLocateRequest extract(
        Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /**
     * Null until type() first builds it.
     */
    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerLocateRequest");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerLocateRequest:1.0";
    }

    public static ServerLocateRequest read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerLocateRequest o2)
    {
        throw new MARSHAL();
    }

    public static ServerLocateRequest narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A local cast only: null yields null, and any object not implementing the interface
        // raises BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerLocateRequest)
            return (ServerLocateRequest)obj;
        else
            throw new BAD_PARAM();
    }
}
