/*
 * Marshals SubtransactionAwareResource object references through Any values and ORB streams. read
 * passes each reference through narrow, and type() keeps the interface TypeCode in _type after its
 * first call. The interface extends Resource, so these references also pass ResourceHelper.narrow.
 * A reference whose _is_a rejects this id is refused here with BAD_PARAM, even if it is a
 * Resource.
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

public class SubtransactionAwareResourceHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static SubtransactionAwareResource extract(final Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0";
    }

    public static void insert(final Any any,
            final SubtransactionAwareResource _value) {
        any.type(type());
        final OutputStream _stream = any.create_output_stream();
        write(_stream, _value);
    }

    /**
     * A null reference narrows to null, and a local object that already implements the interface
     * is returned as it is. Any other object is asked through _is_a whether it supports this
     * repository id; if it does, a new stub shares its delegate, otherwise BAD_PARAM is thrown.
     */
    public static SubtransactionAwareResource narrow(final org.omg.CORBA.Object obj)
            throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        if (obj instanceof SubtransactionAwareResource) {
            return ((SubtransactionAwareResource) obj);
        }
        if (obj._is_a(id())) {
            final _SubtransactionAwareResourceStub _SubtransactionAwareResourcestub = new _SubtransactionAwareResourceStub();
            _SubtransactionAwareResourcestub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return _SubtransactionAwareResourcestub;
        }
        throw new BAD_PARAM();
    }

    public static SubtransactionAwareResource read(final InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),
                    "SubtransactionAwareResource");
        }
        return _type;
    }

    public static void write(final OutputStream _stream,
            final SubtransactionAwareResource value) {
        _stream.write_Object(value);
    }

}
