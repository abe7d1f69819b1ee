/*
 * Provides the interface TypeCode, repository ID and narrowing for ConfigScope references. Neither
 * read nor write marshals anything, since each throws MARSHAL, so inserting into and extracting
 * from an Any also fail with MARSHAL after the TypeCode step.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigScopeHelper
{
    public static void insert(org.omg.CORBA.Any any, ConfigScope s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static ConfigScope extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Created once through the singleton ORB that _orb() returns, and reused by insert and
            // extract.
            _type = _orb().create_interface_tc(id(), "ConfigScope");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {

                return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigScope:1.0";
    }

    public static ConfigScope read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigScope s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static ConfigScope narrow(org.omg.CORBA.Object p) throws org.omg.CORBA.BAD_PARAM
    {
        if (p == null)
            return null;
        // A local instanceof test only. Null returns null, and a reference that does not implement
        // ConfigScope raises BAD_PARAM.
        if (p instanceof ConfigScope)
            return (ConfigScope)p;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
