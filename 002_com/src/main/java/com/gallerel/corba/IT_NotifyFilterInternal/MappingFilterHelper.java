/*
 * Supplies the Any, stream and narrowing conversions for MappingFilter references. write sends the
 * reference as a generic object, and read narrows it back, returning null for a nil reference.
 * insert and extract build on these after setting or checking the TypeCode that type() creates on
 * first use and then keeps in _type.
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

public class MappingFilterHelper {
    private static TypeCode _type;

    public static void insert(Any any, MappingFilter value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static MappingFilter extract(Any any) {
        // equal compares the whole TypeCode. An Any holding a standard CosNotifyFilter
        // MappingFilter has a different repository id, so it is rejected here.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "MappingFilter");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyFilterInternal/MappingFilter:1.0";
    }

    public static MappingFilter read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, MappingFilter value) {
        _stream.write_Object(value);
    }

    public static MappingFilter narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }

        if (_obj instanceof MappingFilter) {
            return (MappingFilter)_obj;
        }

        // A reference that is not already a MappingFilter is checked with _is_a against this id. A
        // match gets a fresh stub that shares its delegate.
        if (_obj._is_a(id())) {
            _MappingFilterStub _ref = new _MappingFilterStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }

        throw new BAD_PARAM();
    }
}
