/*
 * Moves RoleMap object references on and off the wire. write sends the reference with
 * write_Object, read takes one with read_Object and passes it through narrow, and type caches an
 * interface TypeCode built from id(). narrow returns a RoleMap unchanged; any other reference is
 * checked remotely with _is_a, and a match is wrapped in a _RoleMapStub that shares its delegate.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class RoleMapHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, RoleMap value) 
    {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out, value);
    }

    public static RoleMap extract(org.omg.CORBA.Any any)
    {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        if (_type == null) 
        {
            _type = _orb().create_interface_tc( id(), "RoleMap" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_ManagementService/RoleMap:1.0";
    }

    public static RoleMap read(org.omg.CORBA.portable.InputStream is) 
    {
        return narrow(is.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, RoleMap value) 
    {
        os.write_Object(value);
    }

    public static com.gallerel.management.IT_ManagementService.RoleMap narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A null reference narrows to null.
        if (obj == null)
            return null;
        else if (obj instanceof com.gallerel.management.IT_ManagementService.RoleMap)
            return (com.gallerel.management.IT_ManagementService.RoleMap)obj;
        else if (obj._is_a(id()))
        {
            _RoleMapStub stub = new _RoleMapStub();
            // The new stub reuses obj's delegate, so its calls go to the same object obj refers
            // to.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new BAD_PARAM();
    }

}
