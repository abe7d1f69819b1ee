/*
 * Gives LocalePolicy the usual helper methods: a lazily cached interface TypeCode built from the
 * repository ID, Any insert and extract, stream read and write, and narrow. read and write throw
 * MARSHAL unconditionally, so insert and extract get no further than the TypeCode step. narrow
 * casts the given reference locally and makes no remote query.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class LocalePolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.servlet.IT_ServletPolicy.LocalePolicy that)
    {
        // The Any's type is set before write runs, so when write throws, the Any already carries
        // the LocalePolicy TypeCode.
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static com.gallerel.servlet.IT_ServletPolicy.LocalePolicy extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tcOf_interface0 = null;
            _tcOf_interface0 = _orb().create_interface_tc(id(), "LocalePolicy");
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
        return "IDL:IT_ServletPolicy/LocalePolicy:1.0";
    }

    public static com.gallerel.servlet.IT_ServletPolicy.LocalePolicy read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.servlet.IT_ServletPolicy.LocalePolicy _s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static LocalePolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        try
        {
            // Any object that does not implement LocalePolicy in this JVM raises
            // ClassCastException, which is turned into BAD_PARAM below.
            return (LocalePolicy) obj;
        }
        catch (ClassCastException c)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
