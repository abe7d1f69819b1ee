/*
 * Converts object references to the IT_LookupExt interface and moves them through streams and Any
 * values. read takes an object reference off the stream and passes it through narrow. narrow
 * returns the reference as is when it already implements the interface. Otherwise, once _is_a
 * confirms the repository id, it wraps the reference in a stub that shares its delegate. write
 * sends the reference unchanged, and type() builds an interface TypeCode once and caches it.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class IT_LookupExtHelper
{
    private static TypeCode _type;
    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static IT_LookupExt extract (Any any)
    {
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Trading/IT_LookupExt:1.0";
    }

    public static void insert (Any any, IT_LookupExt value)
    {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }

    public static IT_LookupExt narrow (org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than failing.
        if (_obj == null)
            return null;
        else
            if (_obj instanceof IT_LookupExt)
                return (IT_LookupExt)_obj;
            else
                if (_obj._is_a (id ()))
                {
                    // _is_a may ask the remote object. When it confirms the id, a new stub reuses
                    // the original delegate, so calls reach the same target. Any other reference
                    // gets BAD_PARAM.
                    _IT_LookupExtStub _ref = new _IT_LookupExtStub ();
                    // The cast requires the reference to be an ObjectImpl.
                    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
                    return _ref;
                }
                else
                    throw new BAD_PARAM ();
    }

    public static IT_LookupExt read (InputStream _stream)
    {
        // A reference of another interface type makes narrow throw BAD_PARAM here.
        return (narrow (_stream.read_Object ()));
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
            // An interface TypeCode holds only the repository id and name, with no members.
            _type = _orb ().create_interface_tc (id (), "IT_LookupExt");
        }
        return _type;
    }

    public static void write (OutputStream _stream, IT_LookupExt value)
    {
        _stream.write_Object (value);
    }
}
