/*
 * Provides Any, stream and narrowing support for FilterPolicy. type builds an interface TypeCode
 * from the repository ID and caches it. insert and extract set or check that TypeCode and then
 * call write or read, which always throw MARSHAL, so values of this type cannot be put on or taken
 * off a stream. narrow only does a Java cast.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class FilterPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.FilterPolicy that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FilterPolicy extract(org.omg.CORBA.Any any)
    {
        // The TypeCode check runs first, so a mismatched Any fails with BAD_TYPECODE rather than
        // MARSHAL.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tcOf_interface0 = null;
            _tcOf_interface0 = _orb().create_interface_tc(id(), "FilterPolicy");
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
        return "IDL:IT_ServletPolicy/FilterPolicy:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.FilterPolicy read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.FilterPolicy _s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static FilterPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference passes through as null rather than raising BAD_PARAM.
        if (obj == null)
            return null;
        try
        {
            return (FilterPolicy) obj;
        }
        catch (ClassCastException c)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
