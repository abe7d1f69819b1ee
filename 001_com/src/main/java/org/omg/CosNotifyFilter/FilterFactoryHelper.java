/*
 * Converts FilterFactory object references to and from CORBA Any values and marshalling streams,
 * and narrows generic object references to the FilterFactory type. type() builds the interface
 * TypeCode once from id() and caches it in _type. insert sets that TypeCode on the Any, while
 * extract checks it. Both extract and read pass through narrow, so the result is either a local
 * FilterFactory or a stub that shares the remote object's delegate.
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

public class FilterFactoryHelper {
    private static TypeCode _type = null;

    public FilterFactoryHelper() {
        ;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    /**
     * The check uses equal rather than equivalent, so an Any whose TypeCode differs in any way
     * from this interface TypeCode is rejected with BAD_TYPECODE before any bytes are read.
     */
    public static org.omg.CosNotifyFilter.FilterFactory extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {
        return "IDL:omg.org/CosNotifyFilter/FilterFactory:1.0";
    }

    public static void insert(Any any, org.omg.CosNotifyFilter.FilterFactory value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * A null reference comes back as null. An object that already implements FilterFactory is cast
     * directly. Otherwise _is_a asks the object whether it supports id(); on a match it gets a new
     * stub wired to the same delegate. Any other object throws BAD_PARAM.
     */
    public static org.omg.CosNotifyFilter.FilterFactory narrow(org.omg.CORBA.Object _obj)
    throws BAD_PARAM {
        if (_obj == null) 
            return null;
        if (_obj instanceof org.omg.CosNotifyFilter.FilterFactory)
            return (org.omg.CosNotifyFilter.FilterFactory) _obj;
        if (_obj._is_a(id())) {
            _FilterFactoryStub _ref = new _FilterFactoryStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }

    public static org.omg.CosNotifyFilter.FilterFactory read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    /**
     * The TypeCode is created on the first call and the same instance is returned afterwards.
     */
    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "FilterFactory");
        return _type;
    }

    public static void write(OutputStream _stream, org.omg.CosNotifyFilter.FilterFactory value) {
        _stream.write_Object(value);
    }

}
