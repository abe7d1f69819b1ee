/*
 * Converts GroupProxyPushSupplier references to and from CORBA streams and Any values, and narrows
 * generic references to that type. insert stamps the Any with the cached interface TypeCode before
 * writing; extract checks it before reading. read always passes the incoming reference through
 * narrow.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GroupProxyPushSupplierHelper {
    private static TypeCode _type;

    public static void insert(Any any, GroupProxyPushSupplier value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static GroupProxyPushSupplier extract(Any any) {
        // Only an Any carrying exactly this interface TypeCode is accepted; anything else raises
        // BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }


    public static TypeCode type() {
        // Built once from the repository id and cached for all later calls.
        if (_type == null) {
            _type =
                    _orb().create_interface_tc(id(), "GroupProxyPushSupplier");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    public static String id() { return "IDL:iona.com/IT_NotifyChannelAdmin/GroupProxyPushSupplier:1.0"; }

    public static GroupProxyPushSupplier read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, GroupProxyPushSupplier value) {
        _stream.write_Object(value);
    }

    public static GroupProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if (_obj == null)
            return null;
        // An object that already implements the interface is returned as is, with no new stub.
        if (_obj instanceof GroupProxyPushSupplier)
            return (GroupProxyPushSupplier)_obj;
        // For a remote reference, the _is_a check can involve a call to the target.
        if (_obj._is_a(id())) {
            _GroupProxyPushSupplierStub _ref = new _GroupProxyPushSupplierStub();
            // The stub shares the original reference's delegate, so calls through it reach the
            // same target.
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return (GroupProxyPushSupplier)_ref;
        } else {
            // Objects of any other type raise BAD_PARAM, which read passes on to its caller.
            throw new BAD_PARAM();
        }
    }
}
