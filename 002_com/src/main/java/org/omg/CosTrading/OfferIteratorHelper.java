/*
 * Converts OfferIterator object references to and from CORBA streams and Any values, and provides
 * their interface TypeCode and repository id. Both insert and extract route through write and
 * read, and read narrows the decoded reference so callers receive an OfferIterator.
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

public class OfferIteratorHelper {
    /**
     * Built from the ORB singleton on the first type() call and reused for each later call.
     */
    private static TypeCode _type;

    public static void insert(Any any, OfferIterator value) {
        any.type(OfferIteratorHelper.type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static OfferIterator extract(Any any) {
        // Compares with equal, not equivalent, so an Any typed with an alias of this interface
        // fails with BAD_TYPECODE.
        if (any.type().equal(OfferIteratorHelper.type()) == false) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(OfferIteratorHelper.id(), "OfferIterator");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/OfferIterator:1.0";
    }

    public static OfferIterator read(InputStream _stream) {
        OfferIterator value = null;
        value = OfferIteratorHelper.narrow(_stream.read_Object());
        return value;
    }

    public static void write(OutputStream _stream, OfferIterator value) {
        _stream.write_Object(value);
    }

    /**
     * null returns null and an object already implementing OfferIterator is returned unchanged.
     * Other references must pass _is_a for this id, or BAD_PARAM is thrown.
     */
    public static OfferIterator narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        } else if (_obj instanceof OfferIterator) {
            return (OfferIterator) _obj;
        } else if (_obj._is_a(id())) {
            _OfferIteratorStub _ref = new _OfferIteratorStub();
            // The stub takes over the delegate of the given reference, so its calls go to the same
            // target.
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        } else {
            throw new BAD_PARAM();
        }
    }
}
