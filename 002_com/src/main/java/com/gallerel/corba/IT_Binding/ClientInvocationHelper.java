/*
 * Static helper for ClientInvocation references. It gives the cached interface TypeCode, handles
 * Any insertion and extraction by way of read and write, and narrows generic objects. Read and
 * write throw MARSHAL on every call, so any attempt to stream a ClientInvocation ends in that
 * exception.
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

public class ClientInvocationHelper  {

    private static TypeCode _type;

    public ClientInvocationHelper() {}

    public static void insert(Any any, ClientInvocation value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ClientInvocation extract(Any any) {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is created on first use and cached, so repeated calls return one shared
        // TypeCode.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ClientInvocation");
        return _type;
    }

    public static ORB _orb() {
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/ClientInvocation:1.0";
    }

    public static ClientInvocation read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, ClientInvocation value) {
        throw new MARSHAL();
    }

    public static ClientInvocation narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        // Null input returns null. Otherwise only an instanceof match is accepted, and anything
        // else gives BAD_PARAM.
        if( obj == null )
            return null;

        if (obj instanceof ClientInvocation) {
            return (ClientInvocation) obj;
        }

        throw new BAD_PARAM();
    }

}
