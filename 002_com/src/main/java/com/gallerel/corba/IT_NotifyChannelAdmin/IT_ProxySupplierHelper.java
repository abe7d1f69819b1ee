/*
 * Marshals IT_ProxySupplier references through streams and Any values and narrows generic
 * references to that type. insert and extract share an interface TypeCode that is built lazily and
 * cached, and extract rejects any Any tagged differently. read hands each decoded reference to
 * narrow, which returns null or a matching object unchanged and otherwise builds a stub after an
 * _is_a check.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IT_ProxySupplierHelper {
    private static TypeCode _type;

    public static void insert(Any any, IT_ProxySupplier value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static IT_ProxySupplier extract(Any any) {
        // Any TypeCode other than this interface's raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }


    public static TypeCode type() {
        // Built from id() on the first call and reused afterwards.
        if (_type == null) {
            _type =
                    _orb().create_interface_tc(id(), "IT_ProxySupplier");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    public static String id() { return "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0"; }

    public static IT_ProxySupplier read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, IT_ProxySupplier value) {
        _stream.write_Object(value);
    }

    public static IT_ProxySupplier narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if (_obj == null)
            return null;
        // An object already implementing IT_ProxySupplier is returned without wrapping.
        if (_obj instanceof IT_ProxySupplier)
            return (IT_ProxySupplier)_obj;
        if (_obj._is_a(id())) {
            _IT_ProxySupplierStub _ref = new _IT_ProxySupplierStub();
            // Sharing the delegate points the stub at the same target as the original.
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return (IT_ProxySupplier)_ref;
        } else {
            // References that fail _is_a raise BAD_PARAM.
            throw new BAD_PARAM();
        }
    }
}
