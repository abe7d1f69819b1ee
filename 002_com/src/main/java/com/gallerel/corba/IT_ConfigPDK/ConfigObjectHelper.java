/*
 * Treats ConfigObject as an alias for the CORBA any type. Reading and writing simply pass the Any
 * to the stream's own read_any and write_any, which carry the contained TypeCode along with the
 * value.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigObjectHelper
{
    public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.Any s)
    {
        any.type(type());
        // Nests s inside the outer Any, whose type becomes the alias rather than the type of s.
        write(any.create_output_stream(), s);
    }
    public static org.omg.CORBA.Any extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through the alias, so an outer Any typed plainly as any is accepted.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode _seq_tmp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
            _type = _orb().create_alias_tc(id(), "ConfigObject", _seq_tmp);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ConfigPDK/ConfigObject:1.0";
    }

    public static org.omg.CORBA.Any read(org.omg.CORBA.portable.InputStream in)
    {
        org.omg.CORBA.Any s;
        s = in.read_any();
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.Any s)
    {
        out.write_any(s);
    }

}
