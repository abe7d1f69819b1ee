/*
 * Converts SequenceProxyPushConsumer references to and from CORBA Any values and CDR streams, and
 * narrows generic object references to this interface. insert and extract delegate to write and
 * read. read always hands the decoded reference to narrow, so callers get it typed or an
 * exception. The TypeCode that insert, extract and the holder use is built once and cached in
 * _type.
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

public class SequenceProxyPushConsumerHelper {
    /**
     * Stays null until the first type() call builds it, then is reused by every later call.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, SequenceProxyPushConsumer value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static SequenceProxyPushConsumer extract(Any any) {
        // A mismatched TypeCode is rejected before any bytes are read, so a foreign Any never
        // reaches narrow.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "SequenceProxyPushConsumer");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushConsumer:1.0";
    }

    public static SequenceProxyPushConsumer read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, SequenceProxyPushConsumer value) {
        _stream.write_Object(value);
    }

    public static SequenceProxyPushConsumer narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM
    {
        SequenceProxyPushConsumer _sprpc = null;
        // A null reference passes straight through as null instead of raising BAD_PARAM.
        if (_obj == null) {
            _sprpc = null;
        }
        else if (_obj instanceof SequenceProxyPushConsumer) {
            _sprpc = (SequenceProxyPushConsumer)_obj;
        } else if (_obj._is_a(id())) {
            _SequenceProxyPushConsumerStub _ref = new _SequenceProxyPushConsumerStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            _sprpc = _ref;
        }else {
            throw new BAD_PARAM();
        }
        return _sprpc;
    }
}
