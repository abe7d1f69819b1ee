/*
 * Supplies the interface TypeCode, Any conversion and narrowing for CSICredentials. read and write
 * always throw MARSHAL, so these credentials never go on a stream, and insert and extract fail
 * after their TypeCode step. narrow returns null for null and casts an object that implements
 * CSICredentials. For anything else it throws BAD_PARAM without asking the object for its
 * repository id.
 */
package com.gallerel.corba.IT_CSI;

public class CSICredentialsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, CSICredentials s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static CSICredentials extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "CSICredentials");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/CSICredentials:1.0";
    }

    public static CSICredentials read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, CSICredentials s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static CSICredentials narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }

        if (obj instanceof CSICredentials)
        {
            return (CSICredentials)obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
