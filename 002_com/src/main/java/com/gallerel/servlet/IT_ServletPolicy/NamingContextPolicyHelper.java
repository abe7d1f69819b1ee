/*
 * Marshalling and narrowing helper for NamingContextPolicy. The interface TypeCode is created on
 * the first type() call from the repository ID and held in a static field used by insert, extract
 * and the holder. read and write throw MARSHAL for any input, so the Any operations stop there.
 * narrow does a plain Java cast.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class NamingContextPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy extract(org.omg.CORBA.Any any)
    {
        // A mismatch is detected by TypeCode.equal and reported as BAD_TYPECODE, while a matching
        // Any still reaches read and its MARSHAL.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tcOf_interface0 = null;
            _tcOf_interface0 = _orb().create_interface_tc(id(), "NamingContextPolicy");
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
        return "IDL:IT_ServletPolicy/NamingContextPolicy:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.NamingContextPolicy _s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static NamingContextPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null argument returns null, with no exception.
        if (obj == null)
            return null;
        try
        {
            return (NamingContextPolicy) obj;
        }
        catch (ClassCastException c)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
