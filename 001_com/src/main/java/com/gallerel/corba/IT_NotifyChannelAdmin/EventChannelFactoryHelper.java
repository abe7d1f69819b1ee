/*
 * Streams EventChannelFactory references and converts generic CORBA objects into them. write puts
 * the reference on the stream as a plain object reference. read fetches it back and always passes
 * it through narrow, so callers get a typed result. insert tags an Any with the cached interface
 * TypeCode before writing, and extract refuses any Any whose TypeCode is not equal.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class EventChannelFactoryHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, EventChannelFactory that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static EventChannelFactory extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_interface_tc(id(), "EventChannelFactory");
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory:1.0";
    }

    public static EventChannelFactory read(org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
        EventChannelFactory value) {
        ostream.write_Object(value);
    }

    /**
     * Checks run from cheapest to costliest: null passes through, a local implementation is cast
     * directly, and only then does _is_a make a possibly remote query. A positive answer wraps the
     * existing delegate in an _EventChannelFactoryStub without creating a new connection;
     * otherwise BAD_PARAM is thrown.
     */
    public static EventChannelFactory narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof EventChannelFactory) {
            return (EventChannelFactory) obj;
        }
        if (obj._is_a(id())) {
            _EventChannelFactoryStub stub = new _EventChannelFactoryStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }
}
