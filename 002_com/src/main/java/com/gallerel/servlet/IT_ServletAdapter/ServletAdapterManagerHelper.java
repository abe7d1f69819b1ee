/*
 * Converts ServletAdapterManager references to and from CORBA streams and Any values. type builds
 * an interface TypeCode on its first call and caches it. insert and extract check against that
 * TypeCode. read sends each unmarshalled reference through narrow, which returns local objects as
 * they are and wraps remote ones in a stub.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletAdapterManagerHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (final org.omg.CORBA.Any any, final ServletAdapterManager s)
    {
        any.type (type ());
        write (any.create_output_stream (), s);
    }

    public static ServletAdapterManager extract (final org.omg.CORBA.Any any)
    {
        // equal compares TypeCodes strictly, so an Any holding any other type is rejected before
        // its stream is read.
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
            // Stored in the static field, so later calls return this same TypeCode.
            _type = _orb ().create_interface_tc (id (), "ServletAdapterManager");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        // The no-argument init returns the process-wide singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager:1.0";
    }

    public static ServletAdapterManager read (final org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object ());
    }

    public static void write (final org.omg.CORBA.portable.OutputStream out,
                              final ServletAdapterManager s)
    {
        out.write_Object (s);
    }

    public static ServletAdapterManager narrow (final org.omg.CORBA.Object o)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (o == null)
        {
            return null;
        }
        else if (o instanceof ServletAdapterManager)
        {
            return (ServletAdapterManager)o;
        }
        else if (o._is_a ("IDL:iona.com/IT_ServletAdapter/ServletAdapterManager:1.0"))
        {
            _ServletAdapterManagerStub stub = new _ServletAdapterManagerStub ();
            stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)o)._get_delegate ());
            return stub;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

}
