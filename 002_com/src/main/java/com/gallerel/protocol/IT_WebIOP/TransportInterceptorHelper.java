/*
 * Wraps the IDL TransportInterceptor interface in the usual CORBA helper operations: a cached
 * TypeCode, the repository id, insertion into and extraction from an Any, and narrowing. insert
 * and extract go through write and read, and both of those throw MARSHAL, so a value of this type
 * is never carried in an Any or a stream. narrow accepts only objects that already implement the
 * interface locally.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;

public class TransportInterceptorHelper
{
    private static TypeCode _type = null;
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, TransportInterceptor that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static TransportInterceptor extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    public static TypeCode type()
    {
        if(_type == null) {
            // The TypeCode is built on the first call, using the ORB that no-argument ORB.init
            // returns, and kept in the static field, so later calls return the same instance.
            _type = _orb().create_interface_tc(id(), "TransportInterceptor");
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:IT_WebIOP/TransportInterceptor:1.0";
    }

    public static TransportInterceptor read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, TransportInterceptor value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static TransportInterceptor narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        // There is no stub path: a reference that does not itself implement TransportInterceptor
        // ends in BAD_PARAM instead of being wrapped.
        if(obj instanceof TransportInterceptor)
            return (TransportInterceptor)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
