/*
 * Support for Format, an alias of CORBA short. type() creates and caches the alias TypeCode in
 * _type, and read and write stream the raw short. insert and extract wrap that short in an Any
 * tagged with the alias.
 */
package com.gallerel.corba.IT_Certificate;

public class FormatHelper
{
    private static org.omg.CORBA.TypeCode _type =  null;

    public static void insert(org.omg.CORBA.Any any, short var)
    {
        any.type(type());
        write(any.create_output_stream(), var);
    }

    public static short extract(org.omg.CORBA.Any any)
    {
        // equivalent ignores the alias layer, so an Any typed as a plain short is accepted too.
        if (!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _original_type  = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);

            // The alias only names the type; its stream form is an ordinary short.
            _type = _orb().create_alias_tc(com.gallerel.corba.IT_Certificate.FormatHelper.id(), "Format", _original_type);
        }
        return _type;
   }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/Format:1.0";
    }

    public static short read(org.omg.CORBA.portable.InputStream is)
    {
        return is.read_short();
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, short var)
    {
        os.write_short(var);
    }

}
