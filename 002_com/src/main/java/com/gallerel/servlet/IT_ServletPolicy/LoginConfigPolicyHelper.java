/*
 * Supports LoginConfigPolicy in Any values and narrowing. type creates an interface TypeCode named
 * LoginConfigPolicy under the repository ID from id and caches it statically. insert sets that
 * TypeCode and extract compares against it, and both then call write or read, which throw MARSHAL
 * in every case. narrow returns null for null and otherwise casts.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class LoginConfigPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use through the ORB returned by _orb, then reused.
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tcOf_interface0 = null;
            _tcOf_interface0 = _orb().create_interface_tc(id(), "LoginConfigPolicy");
            _type = _tcOf_interface0;
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:IT_ServletPolicy/LoginConfigPolicy:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy _s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static LoginConfigPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        try
        {
            // A failed cast becomes BAD_PARAM, the CORBA exception declared on this method.
            return (LoginConfigPolicy) obj;
        }
        catch (ClassCastException c)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
