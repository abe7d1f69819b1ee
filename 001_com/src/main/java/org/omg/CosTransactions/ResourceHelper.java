/*
 * Marshals CORBA object references of the Resource interface: insert and extract move them in and
 * out of an Any, read and write move them through ORB streams, and narrow turns a generic
 * reference into a Resource. read goes through narrow, so every reference read from a stream gets
 * the same type check. type() builds the interface TypeCode on its first call and keeps it in
 * _type for later calls.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ResourceHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static Resource extract(final Any any) {
        // The Any must already carry exactly this interface TypeCode; any other type is rejected
        // before its stream is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/Resource:1.0";
    }

    public static void insert(final Any any, final Resource _value) {
        any.type(type());
        final OutputStream _stream = any.create_output_stream();
        write(_stream, _value);
    }

    public static Resource narrow(final org.omg.CORBA.Object obj)
            throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Resource) {
            return ((Resource) obj);
        }
        if (obj._is_a(id())) {
            final _ResourceStub _Resourcestub = new _ResourceStub();
            _Resourcestub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return _Resourcestub;
        }
        throw new BAD_PARAM();
    }

    public static Resource read(final InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Resource");
        }
        return _type;
    }

    public static void write(final OutputStream _stream, final Resource value) {
        _stream.write_Object(value);
    }

}
