/*
 * Static helper for ClientInterceptor references. It gives the interface TypeCode, cached after
 * the first call, inserts into and extracts from an Any through read and write, and narrows CORBA
 * objects. Both read and write always throw MARSHAL, so a ClientInterceptor is never written to or
 * read from a stream.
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

public class ClientInterceptorHelper  {

    private static TypeCode _type;

    public ClientInterceptorHelper() {}

    public static void insert(Any any, ClientInterceptor value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ClientInterceptor extract(Any any) {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is built once from id() and the interface name, then stored in _type for
        // reuse.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ClientInterceptor");
        return _type;
    }

    public static ORB _orb() {
       // ORB.init() with no arguments returns the shared singleton ORB, which is enough to create
       // TypeCodes.
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/ClientInterceptor:1.0";
    }

    public static ClientInterceptor read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, ClientInterceptor value) {
        throw new MARSHAL();
    }

    public static ClientInterceptor narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        if( obj == null )
            return null;

        // Narrowing does a local instanceof check only. Null narrows to null, and a non-matching
        // object raises BAD_PARAM.
        if (obj instanceof ClientInterceptor) {
            return (ClientInterceptor) obj;
        }

        throw new BAD_PARAM();
    }

}
