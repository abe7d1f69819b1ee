/*
 * Static helper for ClientRequest references. It gives the interface TypeCode, cached after the
 * first build, moves values in and out of an Any through read and write, and narrows plain CORBA
 * objects. Read and write both throw MARSHAL, so streaming a ClientRequest always fails.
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

public class ClientRequestHelper  {

    private static TypeCode _type;

    public ClientRequestHelper() {}

    public static void insert(Any any, ClientRequest value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ClientRequest extract(Any any) {
        // The TypeCode equal() check runs before read. A wrong type is therefore reported as
        // BAD_TYPECODE rather than MARSHAL.
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ClientRequest");
        return _type;
    }

    public static ORB _orb() {
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/ClientRequest:1.0";
    }

    public static ClientRequest read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, ClientRequest value) {
        throw new MARSHAL();
    }

    public static ClientRequest narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        // A null object gives null. Other objects pass only by an instanceof test, and otherwise
        // BAD_PARAM is raised.
        if( obj == null )
            return null;

        if (obj instanceof ClientRequest) {
            return (ClientRequest) obj;
        }

        throw new BAD_PARAM();
    }

}
