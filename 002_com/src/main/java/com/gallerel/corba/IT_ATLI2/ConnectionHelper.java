/*
 * Static helper for the Connection object type. Its TypeCode is made once from id() and the name
 * "Connection" and then held in _type; extract compares an Any's TypeCode with it before reading.
 * Because read and write always throw MARSHAL, no Connection can pass through an Any or stream via
 * this class, and narrow only casts objects that already implement Connection.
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

public class ConnectionHelper
{
    private static TypeCode _type;

    public ConnectionHelper()
    {
    }

    public static void insert(Any any, Connection connection)
    {
        any.type(type());
        write(any.create_output_stream(), connection);
    }

    public static Connection extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "Connection");
        return _type;
    }

    public static ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which type() uses only as a
        // TypeCode factory.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/Connection:1.0";
    }

    public static Connection read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, Connection connection)
    {
        throw new MARSHAL();
    }

    public static Connection narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof Connection)
            return (Connection)obj;
        else
            throw new BAD_PARAM();
    }
}
