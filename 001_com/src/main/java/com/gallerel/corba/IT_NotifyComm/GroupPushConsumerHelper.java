/*
 * Converts GroupPushConsumer references to and from Any values and streams, and narrows generic
 * objects to this interface. Writing puts the plain object reference on the stream. Reading takes
 * a reference off the stream and narrows it, so an unsuitable object ends in BAD_PARAM. A single
 * interface TypeCode is created on first use and kept in a static field.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class GroupPushConsumerHelper {

    private static TypeCode _type;

    public GroupPushConsumerHelper() {
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static GroupPushConsumer extract(Any any) {
        // A TypeCode mismatch raises BAD_TYPECODE before any bytes are read from the Any.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0";
    }

    public static void insert(Any any, GroupPushConsumer grouppushconsumer) {
        // Setting the type first labels the Any, so a later extract with this helper passes its
        // check.
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, grouppushconsumer);
    }

    public static GroupPushConsumer narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null)
            return null;
        // A local object that already has this type is returned as is.
        if (obj instanceof GroupPushConsumer)
            return (GroupPushConsumer)obj;
        // Otherwise the object is queried for the repository id, possibly remotely, and on success
        // a fresh stub takes over its delegate.
        if (obj._is_a(id())) {
            _GroupPushConsumerStub _grouppushconsumerstub = new _GroupPushConsumerStub();
            _grouppushconsumerstub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return _grouppushconsumerstub;
        } else {
            throw new BAD_PARAM();
        }
    }

    public static GroupPushConsumer read(InputStream inputstream) {
        return narrow(inputstream.read_Object());
    }

    public static TypeCode type() {
        // Created once from the repository id and name, then reused.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"GroupPushConsumer");
        return _type;
    }

    public static void write(OutputStream outputstream, GroupPushConsumer grouppushconsumer) {
        outputstream.write_Object(grouppushconsumer);
    }
}
