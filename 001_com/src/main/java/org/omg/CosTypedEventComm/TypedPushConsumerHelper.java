/*
 * Converts TypedPushConsumer object references to and from CORBA Any values and marshalling
 * streams. insert and write put the reference on a stream, while extract and read take it back off
 * and pass it through narrow. narrow returns the object itself when it already implements the
 * interface; otherwise it checks the remote type and wraps the shared delegate in a stub. The
 * interface TypeCode is built from id() and cached in a static field.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class TypedPushConsumerHelper {
    /**
     * Null until the first call to type(), then reused for every later call.
     */
    private static TypeCode _type;

    public TypedPushConsumerHelper() {
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static TypedPushConsumer extract(Any any) {
        // TypeCode equality decides the match, so an Any holding any other type is rejected before
        // its stream is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static String id() {
        return "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0";
    }

    public static void insert(Any any, TypedPushConsumer value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * A null reference narrows to null rather than failing; a reference whose remote _is_a check
     * fails raises BAD_PARAM.
     */
    public static TypedPushConsumer narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        } else if (_obj instanceof TypedPushConsumer) {
            return (TypedPushConsumer)_obj;
        } else if (!_obj._is_a(id())) {
            throw new BAD_PARAM();
        } else {
            // The new stub shares the original reference's delegate, so calls on it reach the same
            // remote object.
            _TypedPushConsumerStub _ref = new _TypedPushConsumerStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
    }

    public static TypedPushConsumer read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TypedPushConsumer");
        }
        return _type;
    }

    public static void write(OutputStream _stream, TypedPushConsumer value) {
        _stream.write_Object(value);
    }
}
