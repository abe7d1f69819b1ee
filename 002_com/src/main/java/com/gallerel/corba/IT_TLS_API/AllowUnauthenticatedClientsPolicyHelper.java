/*
 * Static helpers for the AllowUnauthenticatedClientsPolicy interface type. type() builds an
 * interface TypeCode from id() and caches it. insert and extract use that TypeCode to tag and
 * check a CORBA Any, and pass the stream work to this class's read and write. narrow turns a
 * generic CORBA object into the policy interface.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Helper for AllowUnauthenticatedClientsPolicy
 */
public class AllowUnauthenticatedClientsPolicyHelper {

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy data)
    {
        // The Any is tagged with the interface TypeCode before data is handed to write.
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, data);
    }

    public static com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy extract(org.omg.CORBA.Any any)
    {
        // equal compares TypeCodes exactly, so an Any tagged with any other TypeCode is rejected
        // with BAD_TYPECODE before anything is read.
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
        // Built on first use and then reused. ORB.init() with no arguments returns the singleton
        // ORB, which is used here only as a TypeCode factory.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "AllowUnauthenticatedClientsPolicy");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_TLS_API/AllowUnauthenticatedClientsPolicy:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy read(org.omg.CORBA.portable.InputStream in) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy obj) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM 
    {
        // No remote type query is made. Only an object that already implements the Java interface
        // is cast; any other object gives BAD_PARAM, and null maps to null.
        if (obj == null) {
            return null;
        } else if (obj instanceof com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy) {
            return (com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy) obj;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

} // AllowUnauthenticatedClientsPolicyHelper
