/*
 * Supplies the TypeCode, repository id, Any handling and narrowing for the Service interface.
 * type() caches an interface TypeCode built from id(). read and write always throw MARSHAL, so
 * insert tags the Any before throwing and extract throws after the type check. narrow relies
 * solely on Java instanceof.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ServiceHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public ServiceHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, Service service)
    {
        any.type(type());
        write(any.create_output_stream(), service);
    }

    public static Service extract(org.omg.CORBA.Any any)
    {
        // equal() rejects aliased or otherwise differing TypeCodes.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "Service");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/Service:1.0";
    }

    public static Service read(org.omg.CORBA.portable.InputStream inputstream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, Service service)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Returns null for null and the same object if it implements Service; otherwise it throws
     * BAD_PARAM without consulting the remote object.
     */
    public static Service narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof Service)
            return (Service)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
