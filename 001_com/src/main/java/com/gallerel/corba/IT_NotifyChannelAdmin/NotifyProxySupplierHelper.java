/*
 * Converts NotifyProxySupplier object references to and from CORBA streams and Any values, and
 * turns untyped object references into typed ones. insert and extract go through write and read,
 * which carry the value as a plain object reference. read then hands that reference to narrow.
 * type builds the interface TypeCode from id and the singleton ORB on first use and keeps it in a
 * static field that every caller shares.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class NotifyProxySupplierHelper
{
    /**
     * Cached interface TypeCode, null until the first call to type.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument init returns the singleton ORB, which serves here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }

    public static NotifyProxySupplier extract(org.omg.CORBA.Any any)
    {
        // equal demands an identical TypeCode, so an Any holding any other type is refused before
        // its stream is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, NotifyProxySupplier value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream =
            any.create_output_stream();
        write(_stream, value);
    }

    public static NotifyProxySupplier narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference passes through as null instead of raising BAD_PARAM.
        if (_obj == null)
            return null;
        if (_obj instanceof NotifyProxySupplier)
            return (NotifyProxySupplier) _obj;
        // _is_a may ask the remote object; on success a new local stub is built that shares the
        // original's delegate, so both talk to the same target.
        if (_obj._is_a(id()))
        {
            _NotifyProxySupplierStub _ref = new _NotifyProxySupplierStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)
                .
                _get_delegate());
            return _ref;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public static NotifyProxySupplier read(org.omg.CORBA.portable.InputStream
                                           _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type = _orb()
                .
                create_interface_tc(id(), "NotifyProxySupplier");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream,
                             NotifyProxySupplier value)
    {
        _stream.write_Object(value);
    }

}
