/*
 * Turns object references into BasicLogFactory values and back. read takes a reference off the
 * stream and passes it through narrow, write puts the reference on the stream, and insert/extract
 * wrap these in an Any typed by the cached interface TypeCode.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class BasicLogFactoryHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static BasicLogFactory extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0";
    }
    public static void insert(Any any, BasicLogFactory value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static BasicLogFactory narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
            // narrow tries the cheap checks first: null passes through, and a local object that
            // already implements the interface is simply cast. Otherwise the remote _is_a check
            // decides.
            if (_obj == null) {
            return null;
        }
        if (_obj instanceof BasicLogFactory) {
            return (BasicLogFactory)_obj;
        }
        if (_obj._is_a(id())) {
            // The new stub shares the original's delegate, so both point at the same remote
            // object.
            _BasicLogFactoryStub _ref = new _BasicLogFactoryStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        // References that do not answer _is_a for this repository id are rejected with BAD_PARAM.
        throw new BAD_PARAM();
    }
    public static BasicLogFactory read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }
    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"BasicLogFactory");
        }
        return _type;
    }
    public static void write(OutputStream _stream,BasicLogFactory value) {
        _stream.write_Object(value);
    }
}
