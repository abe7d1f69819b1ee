/*
 * Converts ServletManager references to and from CORBA streams and Any values. type creates an
 * interface TypeCode once and keeps it in a static field. insert and extract check against it, and
 * read relies on narrow to give back a local object, a new stub for a remote match, or null for a
 * nil reference.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletManagerHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (final org.omg.CORBA.Any any, final ServletManager s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static ServletManager extract (final org.omg.CORBA.Any any)
    {
        // Requires an exactly equal TypeCode, so an Any tagged as a ServletLocator fails here even
        // though a locator is a manager.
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
            // Built only on the first call; later calls reuse the cached TypeCode.
            _type = _orb ().create_interface_tc (id (), "ServletManager");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletManager:1.0";
    }

    public static ServletManager read (final org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object ());
    }

    public static void write (final org.omg.CORBA.portable.OutputStream out,
                              final ServletManager s)
    {
        out.write_Object (s);
    }

    public static ServletManager narrow (final org.omg.CORBA.Object o)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (o == null)
        {
            return null;
        }
        else if (o instanceof ServletManager)
        {
            return (ServletManager)o;
        }
        else if (o._is_a ("IDL:iona.com/IT_ServletAdapter/ServletManager:1.0"))
        {
            _ServletManagerStub stub = new _ServletManagerStub ();
            stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)o)._get_delegate ());
            return stub;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

}
