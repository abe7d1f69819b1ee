/*
 * Marshals and narrows PushIOR object references for CORBA. write sends the reference as a plain
 * object reference, and read takes one from the stream and passes it through narrow. narrow
 * returns local PushIOR instances directly and otherwise asks the object whether it supports the
 * PushIOR repository id, wrapping a positive answer in a _PushIORStub. type() caches an interface
 * TypeCode built from id().
 */
package com.gallerel.corba.IT_AppServices;

public class PushIORHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.PushIOR that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.PushIOR extract (org.omg.CORBA.Any any)
    {
        // A mismatched TypeCode in the Any raises BAD_TYPECODE before any stream is read.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                _type = _orb ().create_interface_tc (id (), "PushIOR");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/PushIOR:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.PushIOR read (org.omg.CORBA.portable.InputStream in)
    {
        // A null reference on the wire yields null, and a reference to an object without the
        // PushIOR id raises BAD_PARAM from narrow.
        return narrow (in.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.PushIOR that)
    {
        // The cast requires that to be a CORBA object; a null reference is passed on to the stream
        // as is.
        out.write_Object ((org.omg.CORBA.Object)that);
    }

    public static com.gallerel.corba.IT_AppServices.PushIOR narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.PushIOR) 
        {
            return (com.gallerel.corba.IT_AppServices.PushIOR)obj;
        }
        else if (obj._is_a ("IDL:iona.com/IT_AppServices/PushIOR:1.0"))
        {
            // The new stub shares the original reference's delegate, so calls through it reach the
            // same target object.
            _PushIORStub stub = new _PushIORStub ();
            // The cast requires obj to be an ObjectImpl, which is where the delegate is held.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
            return (com.gallerel.corba.IT_AppServices.PushIOR)stub;
        }
        // Reached only when _is_a reports that the object does not support PushIOR.
        throw new org.omg.CORBA.BAD_PARAM ();
    }

};
