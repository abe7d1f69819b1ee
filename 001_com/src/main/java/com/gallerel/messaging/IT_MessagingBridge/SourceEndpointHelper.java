/*
 * Converts between SourceEndpoint references and CORBA Any values or streams. It narrows generic
 * object references to the typed interface by returning the object itself or a stub that shares
 * its delegate.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SourceEndpointHelper {
    private static TypeCode _type;

    public static void insert(Any any, SourceEndpoint x) {
        any.type(type());
        OutputStream $out = any.create_output_stream();
        write($out, x);
    }

    public static SourceEndpoint extract(Any any) {
        // A mismatched type code is rejected before any stream is read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        InputStream $in = any.create_input_stream();
        return read($in);
    }

    public static TypeCode type() {
        // Built lazily on first call and cached in _type.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "SourceEndpoint");
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is enough for creating
        // type codes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_MessagingBridge/SourceEndpoint:1.0";
    }

    public static SourceEndpoint read(InputStream $in) {
        return narrow($in.read_Object());
    }

    public static void write(OutputStream $out, SourceEndpoint x) {
        $out.write_Object(x);
    }

    public static SourceEndpoint narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        // Null maps to null rather than throwing.
        if (obj == null)
            return null;

        if (obj instanceof SourceEndpoint)
            return (SourceEndpoint) obj;
        else if (obj._is_a(id())) {
            // When _is_a passes, a new stub is made over the same delegate, so both address the
            // same remote object.
            _SourceEndpointStub stub = new _SourceEndpointStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new BAD_PARAM();
    }
}
