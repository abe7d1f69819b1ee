/*
 * Moves ConsumerAdmin object references through streams and Anys and narrows generic references to
 * this interface. write sends the reference with write_Object, and read takes a generic reference
 * back and hands it to narrow. insert and extract wrap these two with TypeCode setup and checking.
 * type builds an interface TypeCode on first use and caches it in _tc.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class ConsumerAdminHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, ConsumerAdmin that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static ConsumerAdmin extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_interface_tc(id(), "ConsumerAdmin");
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ConsumerAdmin:1.0";
    }

    public static ConsumerAdmin read(org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
        ConsumerAdmin value) {
        ostream.write_Object(value);
    }

    /**
     * A null reference gives null, and a local ConsumerAdmin comes back unchanged. Any other
     * reference is asked through _is_a whether it supports this repository id: a yes yields a new
     * _ConsumerAdminStub sharing the original delegate, and a no raises BAD_PARAM.
     */
    public static ConsumerAdmin narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof ConsumerAdmin) {
            return (ConsumerAdmin) obj;
        }
        if (obj._is_a(id())) {
            _ConsumerAdminStub stub = new _ConsumerAdminStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }
}
