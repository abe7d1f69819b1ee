/*
 * Converts ProxyPushSupplier object references to and from CORBA streams and Any values, and
 * narrows untyped references to this interface. write and read move the value as a plain object
 * reference, and read narrows the result. insert and extract wrap them with a TypeCode. type
 * creates the interface TypeCode once through the singleton ORB and caches it statically.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public class ProxyPushSupplierHelper
{
    /**
     * Cached interface TypeCode, null until the first call to type.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument init returns the singleton ORB, used only to create TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static ProxyPushSupplier extract(org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode is equal to this interface's is read; anything else raises
        // BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ProxyPushSupplier value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream =
            any.create_output_stream();
        write(_stream, value);
    }

    public static ProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference yields null rather than an exception.
        if (_obj == null)
            return null;
        if (_obj instanceof ProxyPushSupplier)
            return (ProxyPushSupplier) _obj;
        // When the remote object confirms the repository id, a new stub is built that shares its
        // delegate; otherwise BAD_PARAM is raised.
        if (_obj._is_a(id()))
        {
            _ProxyPushSupplierStub _ref = new _ProxyPushSupplierStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj).
                _get_delegate());
            return _ref;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public static ProxyPushSupplier read(org.omg.CORBA.portable.InputStream
                                         _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ProxyPushSupplier");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream,
                             ProxyPushSupplier value)
    {
        _stream.write_Object(value);
    }

}
