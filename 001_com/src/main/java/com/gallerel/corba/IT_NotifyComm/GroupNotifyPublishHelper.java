/*
 * Moves GroupNotifyPublish references between CORBA Any values, marshalling streams and typed
 * form. insert and write put a reference on a stream. extract and read take it back and pass it
 * through narrow, which either reuses the object or wraps its delegate in a stub. The interface
 * TypeCode is built on first request and then shared.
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

public class GroupNotifyPublishHelper {

    private static TypeCode _type;

    public GroupNotifyPublishHelper() {
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static GroupNotifyPublish extract(Any any) {
        // equal compares whole TypeCodes, so an Any holding any other type is rejected before its
        // stream is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0";
    }

    public static void insert(Any any, GroupNotifyPublish groupnotifypublish) {
        // The TypeCode is set before writing so the Any carries the label that extract checks.
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, groupnotifypublish);
    }

    public static GroupNotifyPublish narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if (obj == null)
            return null;
        if (obj instanceof GroupNotifyPublish)
            return (GroupNotifyPublish)obj;
        // _is_a asks the object, which may be remote, whether it supports this repository id; if
        // so, the new stub shares the object's delegate and reaches the same target.
        if (obj._is_a(id())) {
            _GroupNotifyPublishStub _grouppublishstub = new _GroupNotifyPublishStub();
            _grouppublishstub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return _grouppublishstub;
        } else {
            throw new BAD_PARAM();
        }
    }

    public static GroupNotifyPublish read(InputStream inputstream) {
        return narrow(inputstream.read_Object());
    }

    public static TypeCode type() {
        // Built from the id and name on first use, then kept in the static field.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"GroupNotifyPublish");
        return _type;
    }

    public static void write(OutputStream outputstream, GroupNotifyPublish groupnotifypublish) {
        outputstream.write_Object(groupnotifypublish);
    }
}
