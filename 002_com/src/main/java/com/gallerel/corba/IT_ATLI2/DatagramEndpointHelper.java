/*
 * Static helper for the DatagramEndpoint object type. type() builds the interface TypeCode on
 * first use from id() and the name "DatagramEndpoint" and caches it; extract rejects an Any of any
 * other type with BAD_TYPECODE, and narrow casts without contacting a remote object. read and
 * write throw MARSHAL whatever they are given, so values never enter or leave an Any or stream
 * through this class.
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

public class DatagramEndpointHelper
{
    private static TypeCode _type;

    public DatagramEndpointHelper()
    {
    }

    public static void insert(Any any, DatagramEndpoint datagramendpoint)
    {
        any.type(type());
        write(any.create_output_stream(), datagramendpoint);
    }

    public static DatagramEndpoint extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "DatagramEndpoint");
        // Later calls return this same TypeCode instance, so callers such as the Holder share it.
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/DatagramEndpoint:1.0";
    }

    public static DatagramEndpoint read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, DatagramEndpoint datagramendpoint)
    {
        throw new MARSHAL();
    }

    public static DatagramEndpoint narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof DatagramEndpoint)
            return (DatagramEndpoint)obj;
        else
            throw new BAD_PARAM();
    }
}
