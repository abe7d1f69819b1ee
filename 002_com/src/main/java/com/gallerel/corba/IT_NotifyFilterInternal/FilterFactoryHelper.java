/*
 * Moves FilterFactory object references in and out of CORBA Any values and marshaling streams, and
 * narrows plain object references to FilterFactory. Both Any methods first set or check the
 * TypeCode from type(), then rely on write and read, which pass the reference as a generic object.
 * read narrows what it gets back, so a nil reference reads as null.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class FilterFactoryHelper {
    /**
     * Built on the first type() call and reused afterwards.
     */
    private static TypeCode _type;

    public static void insert(Any any, FilterFactory value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static FilterFactory extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // ORB.init() with no arguments gives the process-wide singleton ORB, which serves here
            // only to build the TypeCode.
            _type = _orb().create_interface_tc(id(), "FilterFactory");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyFilterInternal/FilterFactory:1.0";
    }

    public static FilterFactory read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, FilterFactory value) {
        _stream.write_Object(value);
    }

    public static FilterFactory narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }

        if (_obj instanceof FilterFactory) {
            return (FilterFactory)_obj;
        }

        // _is_a asks the object, possibly remotely, whether it supports this repository id. On a
        // match, a new stub reuses the object's delegate, which assumes the object is an
        // ObjectImpl.
        if (_obj._is_a(id())) {
            _FilterFactoryStub _ref = new _FilterFactoryStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }

        throw new BAD_PARAM();
    }
}
