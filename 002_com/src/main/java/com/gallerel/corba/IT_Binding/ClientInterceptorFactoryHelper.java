/*
 * Static helper for ClientInterceptorFactory references. It gives the cached interface TypeCode,
 * moves values through an Any by way of read and write, and narrows generic objects with an
 * instanceof test. Read and write throw MARSHAL unconditionally, so insert, extract and holder
 * streaming all fail with that exception.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ClientInterceptorFactoryHelper  {

    private static TypeCode _type;

    public ClientInterceptorFactoryHelper() {}

    public static void insert(Any any, ClientInterceptorFactory value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ClientInterceptorFactory extract(Any any) {
        // Extract checks the Any's TypeCode with equal() before it reads anything. A mismatched
        // Any therefore fails with BAD_TYPECODE rather than MARSHAL.
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ClientInterceptorFactory");
        // The TypeCode is built on the first call only and then reused.
        return _type;
    }

    public static ORB _orb() {
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/ClientInterceptorFactory:1.0";
    }

    public static ClientInterceptorFactory read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, ClientInterceptorFactory value) {
        throw new MARSHAL();
    }

    public static ClientInterceptorFactory narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        if( obj == null )
            return null;

        // Only objects that already implement the Java interface pass. Null returns null, and
        // anything else gives BAD_PARAM.
        if (obj instanceof ClientInterceptorFactory) {
            return (ClientInterceptorFactory) obj;
        }

        throw new BAD_PARAM();
    }

}
