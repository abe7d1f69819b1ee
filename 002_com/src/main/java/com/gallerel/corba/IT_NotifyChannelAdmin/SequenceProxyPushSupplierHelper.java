/*
 * Converts SequenceProxyPushSupplier references to and from CORBA Any values and CDR streams, and
 * narrows generic object references to this interface. insert writes through write after setting
 * the Any's TypeCode. extract checks that TypeCode and then reads. read passes every decoded
 * reference through narrow. The TypeCode is created on first use through the default ORB and kept
 * in _type for later calls.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SequenceProxyPushSupplierHelper {
    /**
     * Null until the first type() call, which builds and stores the interface TypeCode.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, SequenceProxyPushSupplier value) {
        // The Any's type is set before its output stream is filled, so the written reference is
        // tagged as this interface.
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static SequenceProxyPushSupplier extract(Any any) {
        // TypeCode equality is checked first, so an Any holding another type fails with
        // BAD_TYPECODE without decoding.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "SequenceProxyPushSupplier");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushSupplier:1.0";
    }

    public static SequenceProxyPushSupplier read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, SequenceProxyPushSupplier value) {
        _stream.write_Object(value);
    }

    public static SequenceProxyPushSupplier narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM
    {
        SequenceProxyPushSupplier _sprpc = null;
        // A null reference yields null rather than an exception.
        if (_obj == null) {
            _sprpc = null;
        }
        else if (_obj instanceof SequenceProxyPushSupplier) {
            _sprpc = (SequenceProxyPushSupplier)_obj;
        } else if (_obj._is_a(id())) {
            _SequenceProxyPushSupplierStub _ref = new _SequenceProxyPushSupplierStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            _sprpc = _ref;
        }else {
            throw new BAD_PARAM();
        }
        return _sprpc;
    }
}
