/*
 * Converts between generic object references and PushConsumer. Values travel as object references,
 * read narrows them back to the interface, and insert and extract wrap them in an Any tagged with
 * a lazily cached interface type code.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class PushConsumerHelper {

    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, PushConsumer value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static PushConsumer extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "PushConsumer");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosEventComm/PushConsumer:1.0";
    }

    public static PushConsumer read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, PushConsumer value) {
        _stream.write_Object(value);
    }

    public static PushConsumer narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        // A null reference narrows to null instead of failing.
        if (_obj==null) {
            return null;
        }
        // A reference that already implements the interface is returned directly, without asking
        // the remote side.
        if (_obj instanceof PushConsumer) {
            return (PushConsumer) _obj;
        }
        // _is_a may contact the remote object; on success a new stub shares the original's
        // delegate, which requires the argument to be an ObjectImpl.
        if (_obj._is_a(id())) {
            _PushConsumerStub _ref = new _PushConsumerStub();
            _ref._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate() );
            return _ref;
        }
        throw new BAD_PARAM();
    }

}
