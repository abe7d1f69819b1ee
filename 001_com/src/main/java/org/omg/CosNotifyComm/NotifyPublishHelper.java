/*
 * Converts NotifyPublish object references to and from CORBA streams and Any values. It narrows
 * generic references to typed stubs and caches the interface TypeCode.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;

public class NotifyPublishHelper
{

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public NotifyPublishHelper()
    {
    }

    public static NotifyPublish extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, NotifyPublish val)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, val);
    }

    /**
     * A null reference yields null, and an object already of this type is returned as is.
     * Otherwise _is_a checks the repository id, which may reach the remote object. On a match, a
     * new stub shares the original's delegate and so talks to the same target. Any other object
     * raises BAD_PARAM.
     */
    public static NotifyPublish narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if(_obj == null)
            return null;
        if(_obj instanceof NotifyPublish)
            return (NotifyPublish)_obj;
        if(_obj._is_a(id()))
        {
            _NotifyPublishStub _ref = new _NotifyPublishStub();
            ((org.omg.CORBA.portable.ObjectImpl)_ref)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new BAD_PARAM();
        }
    }

    public static NotifyPublish read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Reads a plain object reference and narrows it, so a reference of the wrong type surfaces
        // as BAD_PARAM here.
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is created on the first call and reused afterwards.
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "NotifyPublish");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, NotifyPublish val)
    {
        _stream.write_Object(val);
    }
}
