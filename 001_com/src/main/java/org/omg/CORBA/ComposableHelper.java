/*
 * Marshals Composable object references, builds the interface TypeCode once, and narrows generic
 * CORBA objects to Composable. read narrows whatever reference the stream yields, so decoding
 * throws BAD_PARAM when the remote object is not a Composable.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ComposableHelper {
    private static TypeCode _type = null;

    public ComposableHelper() {
        super();
    }

    public static void insert(Any any, Composable composable) {
        any.type(type());
        write(any.create_output_stream(), composable);
    }

    public static Composable extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Composable");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Composable:1.0";
    }

    public static Composable read(InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(OutputStream ostream, Composable composable) {
        ostream.write_Object(composable);
    }

    /**
     * Returns null for null and the same object when it already implements Composable. Otherwise
     * it asks the object, through _is_a, whether it supports the Composable repository id.
     */
    public static Composable narrow(Object obj) throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Composable) {
            return (Composable) obj;
        }
        if (obj._is_a(id())) {
            // Wraps the existing delegate in a new stub, so the stub talks to the same remote
            // object; the cast requires obj to be an ObjectImpl.
            _ComposableStub _composablestub = new _ComposableStub();
            _composablestub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return _composablestub;
        }
        throw new BAD_PARAM();
    }
}
