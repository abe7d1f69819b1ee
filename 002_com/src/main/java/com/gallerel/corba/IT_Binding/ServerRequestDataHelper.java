/*
 * Holds the CORBA helper for ServerRequestData: a repository id, a cached interface type code from
 * ORB.init(), Any insert and extract through read and write, and narrow by cast. Because read and
 * write each throw MARSHAL unconditionally, this helper cannot stream the type or carry it in an
 * Any.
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

public class ServerRequestDataHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerRequestData s)
    {
        any.type(type());
        // Throws MARSHAL every time, after the Any's type has already been changed.
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerRequestData extract(
        Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServerRequestData");
        }
        return _type;
    }

    public static ORB _orb()
    {
        // The no-argument init returns the singleton ORB, used in this helper only as a type code
        // factory.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerRequestData:1.0";
    }

    public static ServerRequestData read(InputStream i)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream o, ServerRequestData o2)
    {
        throw new MARSHAL();
    }

    public static ServerRequestData narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Null maps to null; a non-null object of another class raises BAD_PARAM.
        if(obj == null)
            return null;
        else if(obj instanceof ServerRequestData)
            return (ServerRequestData)obj;
        else
            throw new BAD_PARAM();
    }
}
