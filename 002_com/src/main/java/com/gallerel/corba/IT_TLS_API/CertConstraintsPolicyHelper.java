/*
 * Static helpers for the CertConstraintsPolicy interface type. A cached interface TypeCode built
 * from id() lets insert and extract tag and check a CORBA Any, and both delegate stream handling
 * to read and write. narrow casts a plain CORBA object to the policy interface.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Helper for CertConstraintsPolicy
 */
public class CertConstraintsPolicyHelper {

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy data)
    {
        // Tagging comes first so the Any holds the CertConstraintsPolicy TypeCode whatever write
        // then does.
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, data);
    }

    public static com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy extract(org.omg.CORBA.Any any)
    {
        // Uses exact TypeCode equality, unlike the equivalent check in CertConstraintsHelper. Any
        // other type is refused with BAD_TYPECODE.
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
        // Created lazily from the singleton ORB that ORB.init() returns, then cached for every
        // later call.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "CertConstraintsPolicy");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_TLS_API/CertConstraintsPolicy:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy read(org.omg.CORBA.portable.InputStream in) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy obj) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM 
    {
        // Null passes through as null. An object that does not already implement
        // CertConstraintsPolicy in Java gives BAD_PARAM; no remote is_a check is attempted.
        if (obj == null) {
            return null;
        } else if (obj instanceof com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy) {
            return (com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy) obj;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

} // CertConstraintsPolicyHelper
