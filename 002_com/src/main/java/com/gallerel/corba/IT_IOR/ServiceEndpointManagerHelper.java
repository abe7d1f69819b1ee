/*
 * Supplies the TypeCode, repository id, Any handling and narrowing for the ServiceEndpointManager
 * interface. type() builds its interface TypeCode from id() once and caches it. read and write
 * throw MARSHAL unconditionally, so the Any methods fail after the type step. narrow works only on
 * objects already implementing the interface in this JVM.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ServiceEndpointManagerHelper
{
    /**
     * Cached interface TypeCode; ServiceEndpointManagerSeqHelper also reuses it as its element
     * type.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public ServiceEndpointManagerHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, ServiceEndpointManager serviceendpointmanager)
    {
        any.type(type());
        write(any.create_output_stream(), serviceendpointmanager);
    }

    public static ServiceEndpointManager extract(org.omg.CORBA.Any any)
    {
        // equal() accepts only the exact TypeCode from type().
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ServiceEndpointManager");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ServiceEndpointManager:1.0";
    }

    public static ServiceEndpointManager read(org.omg.CORBA.portable.InputStream inputstream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, ServiceEndpointManager serviceendpointmanager)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Returns null for null and the same object when instanceof succeeds; anything else, including
     * a remote reference not implementing the Java interface here, gets BAD_PARAM.
     */
    public static ServiceEndpointManager narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof ServiceEndpointManager)
            return (ServiceEndpointManager)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
