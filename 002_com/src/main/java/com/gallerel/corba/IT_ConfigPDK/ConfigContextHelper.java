/*
 * Supplies the interface TypeCode, repository ID and narrowing for ConfigContext object
 * references. read and write throw MARSHAL, so insert, extract and the stream methods of
 * ConfigContextHolder also end in MARSHAL.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigContextHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigContext s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static ConfigContext extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "ConfigContext");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {

                return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigContext:1.0";
    }

    public static ConfigContext read(org.omg.CORBA.portable.InputStream in)
    {
        // Thrown unconditionally, so extract reaches this point only after its TypeCode check has
        // passed.
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigContext s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static ConfigContext narrow(org.omg.CORBA.Object p) throws org.omg.CORBA.BAD_PARAM
    {
        if (p == null)
            return null;
        // Accepts only an object that already implements ConfigContext in this JVM. Null passes
        // through as null, and any other reference raises BAD_PARAM.
        if (p instanceof ConfigContext)
            return (ConfigContext)p;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
