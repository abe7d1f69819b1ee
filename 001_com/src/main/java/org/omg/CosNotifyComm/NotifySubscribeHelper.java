/*
 * Converts NotifySubscribe object references to and from CORBA streams and Any values. It narrows
 * generic references to typed stubs and builds the interface TypeCode once.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;

public class NotifySubscribeHelper
{

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public NotifySubscribeHelper()
    {
    }

    /**
     * Extraction is refused with BAD_TYPECODE unless the Any's TypeCode equals the NotifySubscribe
     * TypeCode.
     */
    public static NotifySubscribe extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, NotifySubscribe val)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, val);
    }

    /**
     * A null reference yields null, and an object already of this type is returned unchanged.
     * Otherwise _is_a, which may contact the target, decides whether to wrap the reference in a
     * new stub that shares its delegate. A failed check raises BAD_PARAM.
     */
    public static NotifySubscribe narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if(_obj == null)
            return null;
        if(_obj instanceof NotifySubscribe)
            return (NotifySubscribe)_obj;
        if(_obj._is_a(id()))
        {
            _NotifySubscribeStub _ref = new _NotifySubscribeStub();
            ((org.omg.CORBA.portable.ObjectImpl)_ref)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    public static NotifySubscribe read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Reads a plain object reference and narrows it, so a reference of the wrong type fails
        // here with BAD_PARAM.
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is created on the first call and cached in the static field.
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "NotifySubscribe");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, NotifySubscribe val)
    {
        _stream.write_Object(val);
    }
}
