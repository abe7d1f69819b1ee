/*
 * Converts Filter references to and from CORBA Any values and marshaling streams, and narrows
 * generic references to Filter. type() builds the interface TypeCode once and caches it. insert
 * stamps that TypeCode on the Any, and extract throws BAD_TYPECODE for any Any whose TypeCode
 * differs. read pulls a plain object from the stream and passes it through narrow, so a nil
 * reference reads back as null.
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

public class FilterHelper {
    private static TypeCode _type;

    public static void insert(Any any, Filter value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static Filter extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Filter");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyFilterInternal/Filter:1.0";
    }

    public static Filter read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, Filter value) {
        _stream.write_Object(value);
    }

    public static Filter narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }

        if (_obj instanceof Filter) {
            return (Filter)_obj;
        }

        // The object is not already a local Filter, so it is asked, possibly remotely, whether it
        // has this repository id. A match is wrapped in a new stub that shares its delegate;
        // anything else fails with BAD_PARAM.
        if (_obj._is_a(id())) {
            _FilterStub _ref = new _FilterStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }

        throw new BAD_PARAM();
    }
}
