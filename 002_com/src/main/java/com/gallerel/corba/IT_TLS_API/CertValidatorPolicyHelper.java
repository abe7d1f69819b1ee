/*
 * Static helpers for the CertValidatorPolicy interface type. type() lazily builds an interface
 * TypeCode under the id from id(). insert and extract use it to mark and check a CORBA Any and
 * rely on read and write for the stream side. narrow converts a generic object reference to the
 * policy interface.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Helper for CertValidatorPolicy
 */
public class CertValidatorPolicyHelper {

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API.CertValidatorPolicy data)
    {
        // The TypeCode is set on the Any before write is given its output stream.
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, data);
    }

    public static com.gallerel.corba.IT_TLS_API.CertValidatorPolicy extract(org.omg.CORBA.Any any)
    {
        // An exact equal check: an Any with a different TypeCode fails with BAD_TYPECODE and its
        // stream is never opened.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type;

    /** return the TypeCode */
    public static org.omg.CORBA.TypeCode type() 
    {
        // Cached after the first call. The ORB returned by ORB.init() is the singleton one and
        // serves only to build the TypeCode.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "CertValidatorPolicy");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_TLS_API/CertValidatorPolicy:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API.CertValidatorPolicy read(org.omg.CORBA.portable.InputStream in) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_TLS_API.CertValidatorPolicy obj) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API.CertValidatorPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM 
    {
        // Only local Java instances of CertValidatorPolicy narrow successfully. Other objects give
        // BAD_PARAM, and null returns null.
        if (obj == null) {
            return null;
        } else if (obj instanceof com.gallerel.corba.IT_TLS_API.CertValidatorPolicy) {
            return (com.gallerel.corba.IT_TLS_API.CertValidatorPolicy) obj;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

} // CertValidatorPolicyHelper
