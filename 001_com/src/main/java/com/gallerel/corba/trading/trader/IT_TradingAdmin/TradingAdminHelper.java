/*
 * Converts TradingAdmin object references to and from CORBA streams and Any values, and narrows
 * generic references to TradingAdmin. read takes a reference from a stream and passes it through
 * narrow. narrow returns the object unchanged if it already implements TradingAdmin. If the object
 * reports the matching repository id, narrow instead wraps its delegate in a new
 * _TradingAdminStub. type() builds an interface type code from id() once and caches it.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class TradingAdminHelper {

    public static ORB _orb() {
        return ORB.init();
    }

    private static TypeCode _type;

    public static TradingAdmin extract(Any any) {
        // Rejects an Any whose type code is not this interface's before anything is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0";
    }

    public static void insert(Any any, TradingAdmin value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * A null reference yields null, and an object that neither implements TradingAdmin nor reports
     * this id gets BAD_PARAM; _is_a may contact the object itself.
     */
    public static TradingAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }
        if (_obj instanceof TradingAdmin) {
            return (TradingAdmin) _obj;
        }
        if (_obj._is_a(id())) {
            _TradingAdminStub _ref = new _TradingAdminStub();
            // The new stub shares the original reference's delegate, so both reach the same
            // object; the cast requires the reference to be an ObjectImpl.
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }

    /**
     * Read from a stream.
     */
    public static TradingAdmin read(InputStream _stream) {

        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TradingAdmin");
        }
        return _type;
    }

    /**
     * Write to a stream.
     */
    public static void write(OutputStream _stream, TradingAdmin value) {
        _stream.write_Object(value);
    }

}
