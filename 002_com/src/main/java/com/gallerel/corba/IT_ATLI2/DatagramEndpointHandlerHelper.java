/*
 * Static helper for DatagramEndpointHandler, the callback type. It keeps one lazily built
 * interface TypeCode, checks Any values against it in extract, and casts plain CORBA objects in
 * narrow; read and write never succeed, each throwing MARSHAL. insert, extract and the Holder's
 * stream methods reach those two and so end the same way.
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

public class DatagramEndpointHandlerHelper
{
    /**
     * Written only by type(), on the first call that finds it null.
     */
    private static TypeCode _type;

    public DatagramEndpointHandlerHelper()
    {
    }

    public static void insert(Any any, DatagramEndpointHandler datagramendpointhandler)
    {
        any.type(type());
        write(any.create_output_stream(), datagramendpointhandler);
    }

    public static DatagramEndpointHandler extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "DatagramEndpointHandler");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/DatagramEndpointHandler:1.0";
    }

    public static DatagramEndpointHandler read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, DatagramEndpointHandler datagramendpointhandler)
    {
        throw new MARSHAL();
    }

    /**
     * Only a local Java instance of DatagramEndpointHandler is accepted; null returns null,
     * anything else raises BAD_PARAM.
     */
    public static DatagramEndpointHandler narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof DatagramEndpointHandler)
            return (DatagramEndpointHandler)obj;
        else
            throw new BAD_PARAM();
    }
}
