/*
 * Marshals Filter object references into Any values and streams, and narrows generic references to
 * Filter. The interface TypeCode is built on first use from id() and kept in _type. extract and
 * read both go through narrow, which returns a local Filter unchanged or wraps a remote object
 * that reports id() in a new _FilterStub sharing its delegate. FilterFactoryPOA uses write to
 * return the filters it creates.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class FilterHelper {
    private static TypeCode _type = null;

    public FilterHelper() {
        ;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    /**
     * Requires an exact TypeCode match through equal; on a mismatch BAD_TYPECODE is thrown before
     * the stream is opened.
     */
    public static org.omg.CosNotifyFilter.Filter extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {
        return "IDL:omg.org/CosNotifyFilter/Filter:1.0";
    }

    /**
     * The TypeCode is set first, so the reference written to the Any's stream is tagged as a
     * Filter.
     */
    public static void insert(Any any, org.omg.CosNotifyFilter.Filter value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * A null reference yields null. An object that is neither a Filter nor answers true to
     * _is_a(id()) is rejected with BAD_PARAM.
     */
    public static org.omg.CosNotifyFilter.Filter narrow(org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null) 
            return null;
        if (_obj instanceof org.omg.CosNotifyFilter.Filter)
            return (org.omg.CosNotifyFilter.Filter) _obj;
        if (_obj._is_a(id())) {
            _FilterStub _ref = new _FilterStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }

    public static org.omg.CosNotifyFilter.Filter read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "Filter");
        return _type;
    }

    public static void write(OutputStream _stream, org.omg.CosNotifyFilter.Filter value) {
        _stream.write_Object(value);
    }

}
