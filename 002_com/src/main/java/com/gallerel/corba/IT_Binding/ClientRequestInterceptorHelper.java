/*
 * Static helper for ClientRequestInterceptor references. It gives the interface TypeCode, moves
 * values through an Any by calling read and write, and narrows generic CORBA objects. Read and
 * write throw MARSHAL unconditionally, so Any insertion, Any extraction and holder streaming all
 * end in that exception.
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

public class ClientRequestInterceptorHelper  {

    private static TypeCode _type;

    public ClientRequestInterceptorHelper() {}

    public static void insert(Any any, ClientRequestInterceptor value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ClientRequestInterceptor extract(Any any) {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is built lazily from id() and the interface name, then kept in _type for
        // every later call.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ClientRequestInterceptor");
        return _type;
    }

    public static ORB _orb() {
       // The no-argument ORB.init() returns the singleton ORB, which is used here only to create
       // the TypeCode.
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/ClientRequestInterceptor:1.0";
    }

    public static ClientRequestInterceptor read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, ClientRequestInterceptor value) {
        throw new MARSHAL();
    }

    public static ClientRequestInterceptor narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        if( obj == null )
            return null;

        if (obj instanceof ClientRequestInterceptor) {
            // Narrowing is a Java instanceof cast with no remote query. Null returns null, and a
            // non-matching object raises BAD_PARAM.
            return (ClientRequestInterceptor) obj;
        }

        throw new BAD_PARAM();
    }

}
