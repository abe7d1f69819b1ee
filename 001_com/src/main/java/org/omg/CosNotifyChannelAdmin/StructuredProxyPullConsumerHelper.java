/*
 * Converts StructuredProxyPullConsumer object references to and from CORBA Any values and
 * marshalling streams, and narrows untyped references to this interface. Both read and extract end
 * in narrow, so a decoded reference comes back as null, as the object itself, or as a new stub.
 * insert and write use type() for the type code and write_Object for the reference.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.ORB;

/**
 *
 * Generated from IDL definition of interface "StructuredProxyPullConsumer"
 */
public class StructuredProxyPullConsumerHelper
{
    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }
    public static org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer
    extract(org.omg.CORBA.Any a)
    {
        // An Any whose type code is not equal to this interface's is rejected before anything is
        // read from it.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static String
    id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullConsumer:1.0";
    }
    public static void
    insert(org.omg.CORBA.Any a, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream _ostr = a.create_output_stream();
        write(_ostr, that);
    }

    public static org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer
    narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null, and an object that already implements the interface is
        // returned as is. Otherwise _is_a asks the object whether it supports this repository id;
        // if so, a new stub that shares the original delegate is built, so its calls reach the
        // same target.
        if (obj == null)
            return null;
        if (obj instanceof StructuredProxyPullConsumer)
            return (StructuredProxyPullConsumer) obj;
        if (obj._is_a(id()))
        {
            _StructuredProxyPullConsumerStub _stub =
                    new _StructuredProxyPullConsumerStub();
            _stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return _stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer
    read(org.omg.CORBA.portable.InputStream is)
    {
        return narrow(is.read_Object());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode
    type()
    {
        // The type code is built from id() on the first call and kept in the static field for
        // every later call.
        if (_type == null)
            _type = _orb().create_interface_tc(
                id(), "StructuredProxyPullConsumer");
        return _type;
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream os, org.omg.CosNotifyChannelAdmin.StructuredProxyPullConsumer that)
    {
        os.write_Object(that);
    }

}// helper
