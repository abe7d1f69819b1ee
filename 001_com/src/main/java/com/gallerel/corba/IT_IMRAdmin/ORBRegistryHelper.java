/*
 * Marshals ORBRegistry object references to and from CORBA streams and Any values, and narrows
 * generic references to the typed interface.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ORBRegistryHelper {
    private static TypeCode _type;

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static ORBRegistry extract(Any any) {
        // Rejects an Any whose TypeCode is not the ORBRegistry interface code before any bytes are
        // read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0";
    }

    public static void insert(Any any, ORBRegistry value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Null maps to null, and an object that already implements ORBRegistry is returned as is. A
     * reference that passes the _is_a check against id() gets a new _ORBRegistryStub sharing its
     * delegate, and anything else raises BAD_PARAM.
     */
    public static ORBRegistry narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }
        if (_obj instanceof ORBRegistry) {
            return (ORBRegistry) _obj;
        }
        if (_obj._is_a(id())) {
            _ORBRegistryStub _ref = new _ORBRegistryStub();
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }

    public static ORBRegistry read(InputStream _stream) {
        // Because of narrow, reading a reference of another interface raises BAD_PARAM.
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        // The TypeCode is built from the singleton ORB on first use and cached in _type for later
        // calls.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "ORBRegistry");
        }
        return _type;
    }

    public static void write(OutputStream _stream, ORBRegistry value) {
        _stream.write_Object(value);
    }

}
