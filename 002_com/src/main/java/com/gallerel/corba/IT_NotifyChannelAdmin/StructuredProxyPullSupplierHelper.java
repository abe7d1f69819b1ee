/*
 * Converts StructuredProxyPullSupplier references to and from CORBA Any values and CDR streams,
 * and narrows generic object references to this interface. insert and extract both depend on
 * type(). type() creates the interface TypeCode through the default ORB on its first call and
 * caches it. read decodes a plain object reference and sends it through narrow, which picks a
 * cast, a new stub, null, or BAD_PARAM.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class StructuredProxyPullSupplierHelper {
    /**
     * Null until the first call to type(), which fills it and returns it from then on.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, StructuredProxyPullSupplier value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static StructuredProxyPullSupplier extract(Any any) {
        // An Any whose TypeCode differs fails here with BAD_TYPECODE before its stream is opened.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "StructuredProxyPullSupplier");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPullSupplier:1.0";
    }

    public static StructuredProxyPullSupplier read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, StructuredProxyPullSupplier value) {
        _stream.write_Object(value);
    }

    public static StructuredProxyPullSupplier narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM
    {
        StructuredProxyPullSupplier _sppc = null;
        // Null stays null; the checks below apply only to real references.
        if (_obj == null) {
            _sppc = null;
        }
        else if (_obj instanceof StructuredProxyPullSupplier) {
            _sppc = (StructuredProxyPullSupplier)_obj;
        } else if (_obj._is_a(id())) {
            _StructuredProxyPullSupplierStub _ref = new _StructuredProxyPullSupplierStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            _sppc = _ref;
        }else {
            throw new BAD_PARAM();
        }
        return _sppc;
    }
}
