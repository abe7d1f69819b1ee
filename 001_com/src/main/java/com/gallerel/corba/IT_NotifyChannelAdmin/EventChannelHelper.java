/*
 * Streams references to the local EventChannel interface and narrows generic objects to it. read
 * always narrows what read_Object returns, while write sends the reference unchanged. insert and
 * extract bracket these calls with a TypeCode that is built on the first call and cached. The
 * repository id that id returns is used both in that TypeCode and in the _is_a check.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class EventChannelHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, EventChannel that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static EventChannel extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_interface_tc(id(), "EventChannel");
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannel:1.0";
    }

    public static EventChannel read(org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
        EventChannel value) {
        ostream.write_Object(value);
    }

    /**
     * Null returns null, and an object that already implements EventChannel is cast. Otherwise the
     * object must confirm the repository id through _is_a before an _EventChannelStub is made
     * around its delegate; objects that do not confirm it raise BAD_PARAM.
     */
    public static EventChannel narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof EventChannel) {
            return (EventChannel) obj;
        }
        if (obj._is_a(id())) {
            _EventChannelStub stub = new _EventChannelStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }
}
