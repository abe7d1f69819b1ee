/*
 * Converts Manager object references to and from CORBA Any values and marshalling streams. insert
 * and extract go through write and read, which carry the value as a plain object reference; read
 * hands it to narrow to recover a typed Manager. type builds an interface TypeCode from id() on
 * first use and keeps it in a static field, so later calls to insert, extract and type reuse that
 * cached value.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class ManagerHelper
{
    private static org.omg.CORBA.TypeCode typeCode;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyChannelAdmin.Manager value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    public static com.gallerel.corba.IT_NotifyChannelAdmin.Manager extract(org.omg.CORBA.Any any)
    {
        // extract compares TypeCodes before touching the stream, so an Any holding another
        // interface or a struct fails with BAD_TYPECODE before any data is read.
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
            typeCode = orb.create_interface_tc(id(), "Manager");
        }
        return typeCode;
    }

    public static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/Manager:1.0";
    }

    public static com.gallerel.corba.IT_NotifyChannelAdmin.Manager read(org.omg.CORBA.portable.InputStream stream)
    {
        return narrow(stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, com.gallerel.corba.IT_NotifyChannelAdmin.Manager value)
    {
        stream.write_Object(value);
    }

    /**
     * narrow has four outcomes: null gives null, an object already implementing Manager is cast, a
     * reference whose _is_a accepts id() is wrapped in a stub sharing its delegate, and anything
     * else raises BAD_PARAM.
     */
    public static com.gallerel.corba.IT_NotifyChannelAdmin.Manager narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_NotifyChannelAdmin.Manager)
        {
            return (com.gallerel.corba.IT_NotifyChannelAdmin.Manager) obj;
        }
        else if (obj._is_a(id()))
        {
            _ManagerStub stub = new _ManagerStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
