/*
 * Gives TypeCode, Any and stream support for javax.servlet.Servlet, declared as a native type. The
 * TypeCode is a native TypeCode cached after its first build. read and write always throw MARSHAL,
 * so a Servlet can be tagged with its type but can never go through a stream or an Any.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (final org.omg.CORBA.Any any, final javax.servlet.Servlet s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static javax.servlet.Servlet extract (final org.omg.CORBA.Any any)
    {
        // The type check runs first, so a wrongly typed Any gets BAD_TYPECODE, and only a matching
        // one reaches the MARSHAL in read.
        if (!any.type ().equal (type ()))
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
            _type = _orb ().create_native_tc (id (), "Servlet");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/Servlet:1.0";
    }

    public static javax.servlet.Servlet read (final org.omg.CORBA.portable.InputStream in)
    {
        // A native value has no wire form, so unmarshalling is refused, and extract and
        // ServletHolder._read both end here.
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (final org.omg.CORBA.portable.OutputStream out,
                              final javax.servlet.Servlet s)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

}
