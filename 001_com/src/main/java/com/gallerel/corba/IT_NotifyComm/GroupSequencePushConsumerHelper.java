/*
 * Converts GroupSequencePushConsumer references between typed form, Any values and marshalling
 * streams. insert labels an Any with this interface's TypeCode and writes the reference. extract
 * checks that label before reading it back. Every read goes through narrow, which returns null for
 * null, reuses a local object of this type, wraps a matching remote object in a stub, or throws
 * BAD_PARAM. The TypeCode is created on first use and cached.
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

public class GroupSequencePushConsumerHelper {

    private static TypeCode _type;

    public GroupSequencePushConsumerHelper() {
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static GroupSequencePushConsumer extract(Any any) {
        // Any whose TypeCode differs, including other interface types, is refused with
        // BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0";
    }

    public static void insert(Any any, GroupSequencePushConsumer groupsequencepushconsumer) {
        any.type(type());
        // The output stream is opened only after the type is set, so the written reference matches
        // the Any's label.
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, groupsequencepushconsumer);
    }

    public static GroupSequencePushConsumer narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        // A null reference passes through as null rather than raising BAD_PARAM.
        if (obj == null)
            return null;
        if (obj instanceof GroupSequencePushConsumer)
            return (GroupSequencePushConsumer)obj;
        // On a positive _is_a answer, the new stub shares the object's delegate, so calls on the
        // stub reach the same target.
        if (obj._is_a(id())) {
            _GroupSequencePushConsumerStub _groupsequencepushconsumerstub = new _GroupSequencePushConsumerStub();
            _groupsequencepushconsumerstub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return _groupsequencepushconsumerstub;
        } else {
            throw new BAD_PARAM();
        }
    }

    public static GroupSequencePushConsumer read(InputStream inputstream) {
        // read_Object gives an untyped reference; narrow checks it and wraps it.
        return narrow(inputstream.read_Object());
    }

    public static TypeCode type() {
        // Created on the first call, whether from extract, insert or the holder's _type, and
        // reused afterwards.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"GroupSequencePushConsumer");
        }
        return _type;
    }

    public static void write(OutputStream outputstream, GroupSequencePushConsumer groupsequencepushconsumer) {
        outputstream.write_Object(groupsequencepushconsumer);
    }
}
