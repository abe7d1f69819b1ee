/*
 * Turns object references into BasicLog values and back. read pulls a reference and narrows it,
 * write sends the reference as is, and insert/extract use an Any typed by the interface TypeCode
 * that type() builds once.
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

public class BasicLogHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static BasicLog extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/BasicLog:1.0";
    }
    public static void insert(Any any, BasicLog value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static BasicLog narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
            // A null reference comes back as null, and an object already implementing BasicLog is
            // cast directly.
            if (_obj == null) {
            return null;
        }
        if (_obj instanceof BasicLog) {
            return (BasicLog)_obj;
        }
        // Only when the remote _is_a confirms this repository id is a stub made to share the
        // existing delegate; any other reference throws BAD_PARAM.
        if (_obj._is_a(id())) {
            _BasicLogStub _ref = new _BasicLogStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }
    public static BasicLog read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }
    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"BasicLog");
        }
        return _type;
    }
    public static void write(OutputStream _stream,BasicLog value) {
        _stream.write_Object(value);
    }
}
