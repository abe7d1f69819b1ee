/*
 * Handles ServletId, an alias of string, in Anys and streams. The TypeCode is an alias over the
 * primitive string TypeCode, built once and cached. read and write use plain CORBA strings, so the
 * alias appears only in TypeCodes.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletIdHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (final org.omg.CORBA.Any any, final String s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static String extract (final org.omg.CORBA.Any any)
    {
        // Unlike the other helpers, this uses equivalent, which looks through aliases, so an Any
        // typed as a plain string is also accepted.
        if (!any.type ().equivalent (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE (
                "Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // The alias wraps the primitive string TypeCode, so a ServletId and a string have the
            // same wire form.
            org.omg.CORBA.TypeCode stringType = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _type = _orb ().create_alias_tc (
                id (),
                "ServletId",
                stringType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletId:1.0";
    }

    public static String read (final org.omg.CORBA.portable.InputStream in)
    {
        String _result;
        _result = in.read_string ();
        return _result;
    }

    public static void write (final org.omg.CORBA.portable.OutputStream out, final String s)
    {
        out.write_string (s);
    }

}
