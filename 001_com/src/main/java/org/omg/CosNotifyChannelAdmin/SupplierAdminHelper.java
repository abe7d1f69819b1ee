/*
 * Static helpers that move SupplierAdmin object references to and from CORBA Any values and
 * marshaling streams, and that narrow untyped references. read and extract both go through narrow.
 * insert and extract share the interface type code, which is built once from id() and then cached.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SupplierAdminHelper {

    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    /**
     * Rejects an Any whose type code differs from type() before reading the reference.
     */
    public static SupplierAdmin extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyChannelAdmin/SupplierAdmin:1.0";
    }

    public static void insert(Any any, SupplierAdmin value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);

    }

    /**
     * Null maps to null, and an object that already implements SupplierAdmin is returned by a
     * cast. Otherwise _is_a, which may query the remote object, decides whether to build a new
     * stub that shares the object's delegate. A failed check throws BAD_PARAM.
     */
    public static SupplierAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }

        if (_obj instanceof SupplierAdmin) {
            return (SupplierAdmin)_obj;
        }

        if (_obj._is_a(id())) {
            _SupplierAdminStub _ref = new _SupplierAdminStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());

            return _ref;
        }

        throw new BAD_PARAM();
    }

    public static SupplierAdmin read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        // Created on the first call through the ORB that ORB.init() returns, and reused
        // afterwards.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "SupplierAdmin");
        }

        return _type;
    }

    public static void write(OutputStream _stream, SupplierAdmin value) {
        _stream.write_Object(value);

    }

}
