/*
 * Supplies CORBA marshalling support for ServerLocateRequestStatus: an enum type code built once
 * and cached, Any insert and extract, and read and write that carry the status as an unsigned long
 * holding its code.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerLocateRequestStatusHelper
{
    /**
     * <code>insert</code>
     * Insert an object into an <code>Any</code>
     */
    public static void insert(
        Any any,
        ServerLocateRequestStatus s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    /**
     * <code>extract</code>
     * Extract an object from an <code>Any</code>
     */
    public static ServerLocateRequestStatus extract(
        Any any)
    {
        // Type codes are compared with equal, and a mismatch raises BAD_TYPECODE before anything
        // is read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Label order must match codes 0 to 5 in ServerLocateRequestStatus, since an enum type
            // code gives each label its position as value; IT_ENUM_MAX has no label.
            String[] labels =
            {
                "LOCATE_IN_PROGRESS"
                , "LOCATE_UNKNOWN_OBJECT"
                , "LOCATE_OBJECT_HERE"
                , "LOCATE_OBJECT_FORWARD"
                , "LOCATE_OBJECT_FORWARD_PERM"
                , "LOCATE_SYSTEM_EXCEPTION"
            };
            _type = _orb().create_enum_tc(id(), "ServerLocateRequestStatus", labels);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Binding/ServerLocateRequestStatus:1.0";
    }

    public static ServerLocateRequestStatus read(InputStream i)
    {
        // read_ulong returns a Java int, so an unknown code such as 9 comes back as IT_ENUM_MAX.
        return ServerLocateRequestStatus.from_int(i.read_ulong());
    }

    public static void write(OutputStream o, ServerLocateRequestStatus o2)
    {
        o.write_ulong(o2.value());
    }
}
