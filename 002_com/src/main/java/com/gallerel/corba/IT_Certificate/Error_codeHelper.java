/*
 * Handles Error_code, a named alias for a CORBA short. type() builds and caches the alias
 * TypeCode, read and write move the plain short, and insert and extract tag or check an Any before
 * delegating to them.
 */
package com.gallerel.corba.IT_Certificate;

public class Error_codeHelper
{
    private static org.omg.CORBA.TypeCode _type =  null;

    public static void insert(org.omg.CORBA.Any any, short var)
    {
        any.type(type());
        write(any.create_output_stream(), var);
    }

    public static short extract(org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as a bare short also passes.
        // ErrorHelper uses the stricter equal check instead.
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

            // Only the TypeCode carries the alias name and id; on the wire the value is an
            // ordinary short.
            _type = _orb().create_alias_tc(com.gallerel.corba.IT_Certificate.Error_codeHelper.id(), "Error_code", _original_type);
        }
        return _type;
   }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/Error_code:1.0";
    }

    public static short read(org.omg.CORBA.portable.InputStream is)
    {
        return is.read_short();
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, short var)
    {
        os.write_short(var);
    }}
