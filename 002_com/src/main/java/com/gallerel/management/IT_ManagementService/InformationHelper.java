/*
 * Converts Information object references to and from CORBA streams and Any values under the
 * repository id from id(). write sends the reference with write_Object. read takes one back with
 * read_Object and passes it through narrow, which returns null for null, casts a local
 * Information, or wraps a reference that confirms the id in a new _InformationStub. The interface
 * TypeCode is created on the first type() call and cached for insert and extract.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class InformationHelper {
    private static TypeCode _type;

    public InformationHelper() {
    } // ctor

    public static void insert(Any any, com.gallerel.management.IT_ManagementService.Information value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    } // insert

    public static com.gallerel.management.IT_ManagementService.Information extract(Any any) {
        // extract requires exact TypeCode equality and otherwise throws BAD_TYPECODE.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Information");
        }
        return _type;
    } // type

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/Information:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.Information read(InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(OutputStream ostream, com.gallerel.management.IT_ManagementService.Information value) {
        ostream.write_Object(value);
    }

    public static com.gallerel.management.IT_ManagementService.Information narrow(org.omg.CORBA.Object _obj)
            throws BAD_PARAM {
        if (_obj == null) {
            return null;
        } else if (_obj instanceof com.gallerel.management.IT_ManagementService.Information) {
            return (com.gallerel.management.IT_ManagementService.Information) _obj;
        } else if (_obj._is_a(id())) {
            _InformationStub _ref = new _InformationStub();
            _ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _ref;
        } else {
            throw new BAD_PARAM();
        }
    }
}
