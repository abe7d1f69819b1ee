/*
 * Marshals ConstantDef object references, builds the interface TypeCode once, and narrows generic
 * CORBA objects to ConstantDef. insert and extract wrap write and read around an Any's streams,
 * with extract first checking the Any's TypeCode. read narrows whatever reference the stream
 * yields, so decoding throws BAD_PARAM when the remote object is not a ConstantDef.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ConstantDefHelper {
    private static TypeCode _type = null;

    public ConstantDefHelper() {
        super();
    }

    public static void insert(Any any, ConstantDef constantdef) {
        any.type(type());
        write(any.create_output_stream(), constantdef);
    }

    public static ConstantDef extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "ConstantDef");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ConstantDef:1.0";
    }

    public static ConstantDef read(InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(OutputStream ostream, ConstantDef constantdef) {
        ostream.write_Object(constantdef);
    }

    /**
     * Returns null for null and the same object when it already implements ConstantDef. Otherwise
     * it asks the object, through _is_a, whether it supports the ConstantDef repository id, and
     * throws BAD_PARAM if not.
     */
    public static ConstantDef narrow(Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof ConstantDef) {
            return (ConstantDef) obj;
        }
        if (obj._is_a(id())) {
            // Wraps the existing delegate in a new stub, so the stub talks to the same remote
            // object; the cast requires obj to be an ObjectImpl.
            _ConstantDefStub _constantdefstub = new _ConstantDefStub();
            _constantdefstub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return _constantdefstub;
        }
        throw new BAD_PARAM();
    }
}
