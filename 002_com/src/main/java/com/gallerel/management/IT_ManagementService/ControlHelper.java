/*
 * Moves Control object references through CORBA streams and Any values and turns generic
 * references into Control. read takes an object reference off the stream and passes it to narrow,
 * and write puts the reference on as is. type builds an interface TypeCode once and caches it.
 */
package com.gallerel.management.IT_ManagementService;

public class ControlHelper
{
    public static void insert (org.omg.CORBA.Any any, com.gallerel.management.IT_ManagementService.Control s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static com.gallerel.management.IT_ManagementService.Control extract (org.omg.CORBA.Any any)
    {
        if (!any.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");

        return read (any.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
        _type = _orb ().create_interface_tc (com.gallerel.management.IT_ManagementService.ControlHelper.id (),"Control");
        }
        return _type;
    } // type

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:IT_ManagementService/Control:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.Control read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, com.gallerel.management.IT_ManagementService.Control s)
    {
        _out.write_Object (s);
    }

    /**
     * Returns null for null and casts when the object already implements Control; otherwise it
     * asks the object itself through _is_a, which can mean a remote call. On a yes, a new
     * _ControlStub takes over the original delegate, so both refer to the same target; on a no,
     * BAD_PARAM is thrown.
     */
    public static com.gallerel.management.IT_ManagementService.Control narrow (org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
            return null;
        else if (_obj instanceof com.gallerel.management.IT_ManagementService.Control)
            return (com.gallerel.management.IT_ManagementService.Control)_obj;
        else
        if (_obj._is_a (id ()))
        {
            _ControlStub obj = new _ControlStub ();
            obj._set_delegate (((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ());
            return obj;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM ();
    }
}
