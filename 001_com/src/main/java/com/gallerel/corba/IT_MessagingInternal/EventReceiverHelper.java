/*
 * Marshals EventReceiver object references and turns generic CORBA objects into EventReceiver.
 * read takes a reference off the stream and passes it through narrow, while write puts the
 * reference on unchanged. insert and extract do the same inside an Any tagged with the cached
 * interface TypeCode.
 */
package com.gallerel.corba.IT_MessagingInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventReceiverHelper {
    private static TypeCode _type = null;

    public static ORB _orb() {
        return ORB.init();
    }

    public static EventReceiver extract(Any any) {
        if (!any.type().equal(EventReceiverHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return EventReceiverHelper.read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_MessagingInternal/EventReceiver:1.0";
    }

    public static void insert(Any any, EventReceiver eventReceiver) {
        any.type(EventReceiverHelper.type());
        OutputStream outputStream = any.create_output_stream();
        EventReceiverHelper.write(outputStream, eventReceiver);
    }

    /**
     * null returns null, and an object that already implements EventReceiver is cast. An object
     * whose _is_a check succeeds for id() gets a new stub sharing its delegate, so calls reach the
     * same target. Anything else raises BAD_PARAM.
     */
    public static EventReceiver narrow(org.omg.CORBA.Object object) throws BAD_PARAM {
        _EventReceiverStub stub;
        if (object == null) {
            return null;
        }
        if (object instanceof EventReceiver) {
            return (EventReceiver)object;
        }
        if (object._is_a(EventReceiverHelper.id())) {
            stub = new _EventReceiverStub();
            stub._set_delegate(((ObjectImpl)object)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }

    public static EventReceiver read(InputStream inputStream) {
        return EventReceiverHelper.narrow(inputStream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null) {
            // The interface TypeCode is built on the first call and kept in _type.
            _type = EventReceiverHelper._orb().create_interface_tc(EventReceiverHelper.id(), "EventReceiver");
        }
        return _type;
    }

    public static void write(OutputStream outputStream, EventReceiver eventReceiver) {
        outputStream.write_Object(eventReceiver);
    }
}
