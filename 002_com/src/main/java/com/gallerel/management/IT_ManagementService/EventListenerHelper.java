/*
 * Converts EventListener object references to and from CORBA streams and Any values under the
 * repository id returned by id(). insert and extract build on write and read, which move the
 * reference with write_Object and read_Object. read then passes the result to narrow, which turns
 * a generic CORBA object into an EventListener. The TypeCode is built on the first type() call and
 * cached in a static field that insert, extract and outside callers share.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventListenerHelper {
    private static TypeCode _type;

    public EventListenerHelper() {
    }

    public static void insert(Any any, EventListener value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static EventListener extract(Any any) {
        // extract needs exact TypeCode equality, so an Any whose type differs in any way is
        // rejected with BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "EventListener");
        }
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which serves here only as a
        // TypeCode factory.
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/EventListener:1.0";
    }

    public static EventListener read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, EventListener value) {
        _stream.write_Object(value);
    }

    public static EventListener narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }
        if (_obj instanceof EventListener) {
            return (EventListener) _obj;
        }
        // An object that is not already of the local type but confirms the id gets a new stub
        // sharing its delegate, so calls go through the same underlying reference; anything else
        // raises BAD_PARAM.
        if (_obj._is_a(id())) {
            _EventListenerStub _ref = new _EventListenerStub();
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }
}
