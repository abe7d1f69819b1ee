/*
 * Provides TypeCode, Any conversion and narrowing for the CSICredentialsHolder interface. The
 * TypeCode is an interface TypeCode built on first use and cached in _type. read and write raise
 * MARSHAL on every call, so the type has no stream form, and insert and extract cannot complete.
 */
package com.gallerel.corba.IT_CSI;

public class CSICredentialsHolderHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, CSICredentialsHolder s )
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static CSICredentialsHolder extract( org.omg.CORBA.Any any )
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            _type = _orb().create_interface_tc(id(),"CSICredentialsHolder");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/CSICredentialsHolder:1.0";
    }

    public static CSICredentialsHolder read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, CSICredentialsHolder s )
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Only null and Java instances of the interface get through; every other reference raises
     * BAD_PARAM.
     */
    public static CSICredentialsHolder narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }

        if (obj instanceof CSICredentialsHolder)
        {
            return (CSICredentialsHolder)obj;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }
}
