/*
 * Marshals Composite object references, builds the interface TypeCode once, and narrows generic
 * CORBA objects to Composite. read narrows whatever reference the stream yields, so decoding
 * throws BAD_PARAM when the remote object is not a Composite.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class CompositeHelper {
    private static TypeCode _type = null;

    public CompositeHelper() {
        super();
    }

    public static void insert(Any any, Composite composite) {
        any.type(type());
        write(any.create_output_stream(), composite);
    }

    public static Composite extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Composite");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Composite:1.0";
    }

    public static Composite read(InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(OutputStream ostream, Composite composite) {
        ostream.write_Object(composite);
    }

    /**
     * Returns null for null and the same object when it already implements Composite. Otherwise it
     * asks the object, through _is_a, whether it supports the Composite repository id.
     */
    public static Composite narrow(Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Composite) {
            return (Composite) obj;
        }
        if (obj._is_a(id())) {
            // Wraps the existing delegate in a new stub, so the stub talks to the same remote
            // object; the cast requires obj to be an ObjectImpl.
            _CompositeStub _compositestub = new _CompositeStub();
            _compositestub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return _compositestub;
        }
        throw new BAD_PARAM();
    }
}
