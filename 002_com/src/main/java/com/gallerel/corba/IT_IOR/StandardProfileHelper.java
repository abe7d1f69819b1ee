/*
 * Supplies the TypeCode, repository id, Any handling and narrowing for the StandardProfile
 * interface. type() builds an interface TypeCode from id() once and keeps it in _type. read and
 * write throw MARSHAL unconditionally, so insert fails after tagging the Any and extract fails
 * after its type check. narrow accepts only local objects implementing StandardProfile.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class StandardProfileHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public StandardProfileHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, StandardProfile standardprofile)
    {
        any.type(type());
        write(any.create_output_stream(), standardprofile);
    }

    public static StandardProfile extract(org.omg.CORBA.Any any)
    {
        // equal() requires the exact interface TypeCode from type().
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "StandardProfile");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/StandardProfile:1.0";
    }

    public static StandardProfile read(org.omg.CORBA.portable.InputStream inputstream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, StandardProfile standardprofile)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrowing is a Java instanceof test: null gives null, a StandardProfile is returned as is,
     * and anything else throws BAD_PARAM.
     */
    public static StandardProfile narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof StandardProfile)
            return (StandardProfile)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
