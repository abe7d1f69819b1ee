/*
 * Gives ConfigPlugIn references an interface TypeCode, a repository ID and a local narrow. read
 * and write throw MARSHAL every time, so insert sets the Any's type and then throws, and extract
 * throws after its equality check.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigPlugInHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigPlugIn s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static ConfigPlugIn extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built from the repository ID and name alone and cached for later calls.
            _type = _orb().create_interface_tc(id(), "ConfigPlugIn");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {

                return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigPlugIn:1.0";
    }

    public static ConfigPlugIn read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigPlugIn s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static ConfigPlugIn narrow(org.omg.CORBA.Object p) throws org.omg.CORBA.BAD_PARAM
    {
        if (p == null)
            return null;
        // Succeeds only when the reference already implements ConfigPlugIn. Null yields null, and
        // anything else yields BAD_PARAM.
        if (p instanceof ConfigPlugIn)
            return (ConfigPlugIn)p;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
