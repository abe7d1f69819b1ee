/*
 * Lets RoleMappingPolicy be described by an interface TypeCode, inserted into or extracted from an
 * Any, and narrowed from a CORBA object. The TypeCode is built once from id and cached. insert
 * writes the TypeCode into the Any and then calls write, and extract checks the TypeCode and then
 * calls read; both read and write throw MARSHAL regardless of input.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class RoleMappingPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy extract(org.omg.CORBA.Any any)
    {
        // A different TypeCode fails here with BAD_TYPECODE, whose message names both insert and
        // extract.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tcOf_interface0 = null;
            _tcOf_interface0 = _orb().create_interface_tc(id(), "RoleMappingPolicy");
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
        return "IDL:IT_ServletPolicy/RoleMappingPolicy:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy _s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static RoleMappingPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        try
        {
            // This is only a local Java cast; an object that does not implement RoleMappingPolicy
            // throws ClassCastException, which becomes BAD_PARAM.
            return (RoleMappingPolicy) obj;
        }
        catch (ClassCastException c)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
