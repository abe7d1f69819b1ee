/*
 * Static helper for DatagramEndpointSettings: it produces the repository id and a cached interface
 * TypeCode, checks the TypeCode of an Any in extract, and narrows plain CORBA objects by a Java
 * type check. Every call to read or write throws MARSHAL, which makes insert and extract end with
 * that exception too.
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

public class DatagramEndpointSettingsHelper
{
    /**
     * Lazily filled by type() and kept for the life of the class.
     */
    private static TypeCode _type;

    public DatagramEndpointSettingsHelper()
    {
    }

    public static void insert(Any any, DatagramEndpointSettings datagramendpointsettings)
    {
        any.type(type());
        write(any.create_output_stream(), datagramendpointsettings);
    }

    public static DatagramEndpointSettings extract(Any any)
    {
        // The type check comes first: a different TypeCode gives BAD_TYPECODE, and an equal one
        // reaches read and gives MARSHAL.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "DatagramEndpointSettings");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/DatagramEndpointSettings:1.0";
    }

    public static DatagramEndpointSettings read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, DatagramEndpointSettings datagramendpointsettings)
    {
        throw new MARSHAL();
    }

    public static DatagramEndpointSettings narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof DatagramEndpointSettings)
            return (DatagramEndpointSettings)obj;
        else
            throw new BAD_PARAM();
    }
}
