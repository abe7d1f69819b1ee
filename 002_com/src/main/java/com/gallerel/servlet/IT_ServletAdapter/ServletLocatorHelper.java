/*
 * Converts ServletLocator references to and from CORBA streams and Any values. type builds the
 * interface TypeCode on its first call and caches it for insert and extract. read turns each
 * unmarshalled object into a ServletLocator through narrow, which casts local objects and wraps
 * confirmed remote ones in a stub.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletLocatorHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (final org.omg.CORBA.Any any, final ServletLocator s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static ServletLocator extract (final org.omg.CORBA.Any any)
    {
        // A strict equal check, so an Any typed as a plain ServletManager is rejected here.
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
            // Cached in the static field after this first build.
            _type = _orb ().create_interface_tc (id (), "ServletLocator");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletLocator:1.0";
    }

    public static ServletLocator read (final org.omg.CORBA.portable.InputStream in)
    {
        // A nil reference comes back as null, because narrow lets null through.
        return narrow (in.read_Object ());
    }

    public static void write (final org.omg.CORBA.portable.OutputStream out,
                              final ServletLocator s)
    {
        out.write_Object (s);
    }

    public static ServletLocator narrow (final org.omg.CORBA.Object o)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (o == null)
        {
            return null;
        }
        else if (o instanceof ServletLocator)
        {
            return (ServletLocator)o;
        }
        else if (o._is_a ("IDL:iona.com/IT_ServletAdapter/ServletLocator:1.0"))
        {
            _ServletLocatorStub stub = new _ServletLocatorStub ();
            stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)o)._get_delegate ());
            return stub;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

}
