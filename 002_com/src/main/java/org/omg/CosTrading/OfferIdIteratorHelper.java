/*
 * Converts OfferIdIterator object references to and from CORBA streams and Any values, and
 * supplies their interface TypeCode and repository id. insert and extract go through write and
 * read, and read passes the decoded reference through narrow so callers get a typed
 * OfferIdIterator.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class OfferIdIteratorHelper {
    /**
     * Built from the ORB singleton on the first type() call and reused after that.
     */
    private static TypeCode _type;

    public static void insert(Any any, OfferIdIterator value) {
        any.type(OfferIdIteratorHelper.type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static OfferIdIterator extract(Any any) {
        // Uses equal rather than equivalent, so an Any whose TypeCode is an alias of this
        // interface is refused with BAD_TYPECODE.
        if (any.type().equal(OfferIdIteratorHelper.type()) == false) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(OfferIdIteratorHelper.id(), "OfferIdIterator");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/OfferIdIterator:1.0";
    }

    public static OfferIdIterator read(InputStream _stream) {
        OfferIdIterator value = null;
        value = OfferIdIteratorHelper.narrow(_stream.read_Object());
        return value;
    }

    public static void write(OutputStream _stream, OfferIdIterator value) {
        _stream.write_Object(value);
    }

    /**
     * A null reference gives null and a local object that already implements the interface is
     * returned as is. Anything else must answer true to _is_a for this id, or BAD_PARAM is thrown.
     */
    public static OfferIdIterator narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        } else if (_obj instanceof OfferIdIterator) {
            return (OfferIdIterator) _obj;
        } else if (_obj._is_a(id())) {
            _OfferIdIteratorStub _ref = new _OfferIdIteratorStub();
            // The new stub shares the delegate of the given reference, so its calls reach the same
            // target.
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        } else {
            throw new BAD_PARAM();
        }
    }
}
