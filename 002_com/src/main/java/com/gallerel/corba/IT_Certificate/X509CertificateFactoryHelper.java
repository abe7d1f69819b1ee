/*
 * Converts X509CertificateFactory references to and from CORBA Any values and streams, and narrows
 * generic object references to this interface. read and extract both end in narrow, which may wrap
 * a reference in a new stub. type() builds the interface type code once and caches it for later
 * calls.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class X509CertificateFactoryHelper {
    /**
     * Null until type() first runs, then reused by insert, extract and the holder.
     */
    private static TypeCode _type;

    public static void insert(Any _any, X509CertificateFactory _val) {
        _any.type(type());
        write(_any.create_output_stream(), _val);
    }

    public static X509CertificateFactory extract(Any _any) {
        // A different type code means the Any holds some other type, so extraction stops with
        // BAD_TYPECODE instead of reading.
        if (_any.type().equal(type())) {
            return read(_any.create_input_stream());
        }
        BAD_TYPECODE _exception = new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        throw _exception;
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "X509CertificateFactory");
        }
        return _type;
    }

    public static ORB _orb() {
        // With no arguments ORB.init returns the process-wide singleton ORB, used here only to
        // create the type code.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Certificate/X509CertificateFactory:1.0";
    }

    public static X509CertificateFactory read(InputStream input) {
        // Narrowing the raw reference means a reference of the wrong interface fails here with
        // BAD_PARAM.
        return narrow(input.read_Object());
    }

    public static void write(OutputStream output, X509CertificateFactory _val) {
        output.write_Object(_val);
    }

    public static X509CertificateFactory narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if (_obj == null) {
            return null;
        }
        if (_obj instanceof X509CertificateFactory) {
            return (X509CertificateFactory) _obj;
        }
        // _is_a may need a remote call; on success the new stub shares the original reference's
        // delegate, so its calls reach the same target. The cast assumes the reference is an
        // ObjectImpl.
        if (_obj._is_a(id())) {
            _X509CertificateFactoryStub _stub = new _X509CertificateFactoryStub();
            _stub._set_delegate(((ObjectImpl) _obj)._get_delegate());
            return _stub;
        }
        throw new BAD_PARAM();
    }
}
