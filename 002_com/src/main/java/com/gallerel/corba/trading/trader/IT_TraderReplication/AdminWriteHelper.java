/*
 * Converts AdminWrite object references to and from stream and Any form. insert and extract pair
 * the value with the interface TypeCode from type(), which is built from the repository id
 * returned by id() and then cached. read and write carry the reference as a plain object, and read
 * passes it through narrow to get a typed reference.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AdminWriteHelper
{
    private static TypeCode _type = null;

    public static void insert(Any any, AdminWrite value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static AdminWrite extract(Any any) {
        // The Any must hold exactly this interface's TypeCode; any other TypeCode is rejected with
        // BAD_TYPECODE before anything is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return AdminWriteHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "AdminWrite");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_TraderReplication/AdminWrite:1.0";
    }

    public static AdminWrite read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static void write(OutputStream _stream, AdminWrite value) {
        _stream.write_Object(value);
    }

    public static AdminWrite narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null)
            return null;
        if (_obj instanceof AdminWrite)
            return (AdminWrite) _obj;
        // An object that is not already an AdminWrite is asked whether it supports the repository
        // id; if so, a new stub sharing its delegate is returned, otherwise BAD_PARAM is thrown.
        if (_obj._is_a(id())) {
            _AdminWriteStub _ref = new _AdminWriteStub();
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }
}
