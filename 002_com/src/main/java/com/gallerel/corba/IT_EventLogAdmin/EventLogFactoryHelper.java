/*
 * Converts event log factory references to and from CORBA Any values and marshalling streams, and
 * narrows plain object references to the typed interface. Insert, extract, read and write all rely
 * on the interface type code from type() and the repository id from id(), so extract only accepts
 * an Any whose type code equals that one.
 */
package com.gallerel.corba.IT_EventLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventLogFactoryHelper {
    /**
     * Built on the first type() call and reused afterwards.
     */
    private static TypeCode _type;

    public static void insert(Any any, EventLogFactory value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static EventLogFactory extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "EventLogFactory");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_EventLogAdmin/EventLogFactory:1.0";
    }

    public static EventLogFactory read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, EventLogFactory value) {
        _stream.write_Object(value);
    }

    public static EventLogFactory narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        // A null reference narrows to null rather than failing.
        if (_obj == null) return null;
        if (_obj instanceof EventLogFactory)
            return (EventLogFactory) _obj;
        // Otherwise the object is asked whether it supports this repository id. If it does, a new
        // stub is built that shares the original reference's delegate.
        if (_obj._is_a(id())) {
            _EventLogFactoryStub _ref = new _EventLogFactoryStub();
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        // Any non-null object of another type ends here.
        throw new BAD_PARAM();
    }
}
