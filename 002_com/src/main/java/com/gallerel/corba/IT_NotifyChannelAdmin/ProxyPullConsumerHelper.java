/*
 * Converts ProxyPullConsumer references between Java and CORBA Any values or streams. A reference
 * is written as a bare object reference, and on the way back read passes it to narrow, which
 * decides whether a cast, a new stub or an exception results. insert and extract add a TypeCode
 * step around write and read. The TypeCode they use comes from type(), which builds it from id()
 * the first time and caches it statically.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class ProxyPullConsumerHelper
{
    private static org.omg.CORBA.TypeCode typeCode;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    public static com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer extract(org.omg.CORBA.Any any)
    {
        // The TypeCode equality check makes extract reject Any values of any other type with
        // BAD_TYPECODE.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream stream = any.create_input_stream();
        return read(stream);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (typeCode == null)
        {
            ORB orb = _orb();
            typeCode = orb.create_interface_tc(id(), "ProxyPullConsumer");
        }
        return typeCode;
    }

    public static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPullConsumer:1.0";
    }

    public static com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer read(org.omg.CORBA.portable.InputStream stream)
    {
        return narrow(stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer value)
    {
        stream.write_Object(value);
    }

    /**
     * narrow passes null through, returns objects already implementing ProxyPullConsumer as they
     * are, and gives references that pass _is_a a new _ProxyPullConsumerStub sharing their
     * delegate; every other reference triggers BAD_PARAM.
     */
    public static com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer)
        {
            return (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullConsumer) obj;
        }
        else if (obj._is_a(id()))
        {
            _ProxyPullConsumerStub stub = new _ProxyPullConsumerStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
