/*
 * Converts between generic object references and PullSupplier. References are written and read as
 * plain objects, read narrows them to the interface, and insert and extract go through an Any
 * tagged with an interface type code that is built on first use and then kept.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class PullSupplierHelper {

    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, PullSupplier value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static PullSupplier extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "PullSupplier");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosEventComm/PullSupplier:1.0";
    }

    public static PullSupplier read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, PullSupplier value) {
        _stream.write_Object(value);
    }

    public static PullSupplier narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        // A null reference narrows to null rather than raising an exception.
        if (_obj==null) {
            return null;
        }
        // A reference that already implements the interface needs no remote check and is simply
        // cast.
        if (_obj instanceof PullSupplier) {
            return (PullSupplier) _obj;
        }
        // _is_a may ask the remote object; if it answers yes, a new stub shares the original's
        // delegate, so the argument must be an ObjectImpl.
        if (_obj._is_a(id())) {
            _PullSupplierStub _ref = new _PullSupplierStub();
            _ref._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate() );
            return _ref;
        }
        throw new BAD_PARAM();
    }

}
