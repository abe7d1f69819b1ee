/*
 * Static helper for the ConnectionHandler object type: type() lazily builds one interface TypeCode
 * from id() and caches it, extract checks an Any against it, and narrow casts a plain CORBA
 * object. read and write throw MARSHAL unconditionally, and that carries through insert, extract
 * and the matching Holder.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConnectionHandlerHelper
{
    /**
     * Shared across all callers of type(); stays null until the first call.
     */
    private static TypeCode _type;

    public ConnectionHandlerHelper()
    {
    }

    public static void insert(Any any, ConnectionHandler connectionhandler)
    {
        any.type(type());
        write(any.create_output_stream(), connectionhandler);
    }

    public static ConnectionHandler extract(Any any)
    {
        // A mismatching TypeCode raises BAD_TYPECODE; a matching one still ends in MARSHAL from
        // read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ConnectionHandler");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/ConnectionHandler:1.0";
    }

    public static ConnectionHandler read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, ConnectionHandler connectionhandler)
    {
        throw new MARSHAL();
    }

    public static ConnectionHandler narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof ConnectionHandler)
            return (ConnectionHandler)obj;
        else
            throw new BAD_PARAM();
    }
}
