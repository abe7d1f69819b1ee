/*
 * Converts HeartBeat object references to and from CORBA streams and Anys. write sends the
 * reference, while read receives one and passes it through narrow. type() lazily builds an
 * interface typecode from the HeartBeat repository id.
 */
package com.gallerel.messaging.IT_JMS;

public class HeartBeatHelper {

    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, HeartBeat value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static HeartBeat extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(com.gallerel.messaging.IT_JMS.HeartBeatHelper.id(), "HeartBeat");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_JMS/HeartBeat:1.0";
    }

    public static HeartBeat read(org.omg.CORBA.portable.InputStream in) {
        return (narrow(in.read_Object()));
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, HeartBeat value) {
        out.write_Object(value);

    }

    /**
     * null yields null, and an object that already implements HeartBeat is returned as it is.
     * Otherwise the object is asked through _is_a whether it supports the HeartBeat id: if so, its
     * delegate is wrapped in a new _HeartBeatStub; if not, BAD_PARAM is thrown.
     */
    public static HeartBeat narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        } else if (obj instanceof HeartBeat) {
            return ((HeartBeat) obj);
        } else if (obj._is_a(com.gallerel.messaging.IT_JMS.HeartBeatHelper.id())) {
            _HeartBeatStub stub;
            stub = new _HeartBeatStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }

    }

}
