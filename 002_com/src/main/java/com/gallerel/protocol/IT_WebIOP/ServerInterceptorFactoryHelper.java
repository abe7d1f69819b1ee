/*
 * Provides the interface TypeCode, Any conversion and narrowing for ServerInterceptorFactory
 * references. type() creates the TypeCode from the repository id once and caches it in a static
 * field shared with the holder and the Any methods. read and write throw MARSHAL unconditionally,
 * so Any insertion and extraction end in that exception.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ServerInterceptorFactoryHelper
{
    public static void insert(Any a, ServerInterceptorFactory val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static ServerInterceptorFactory extract(Any a) {
        // An Any tagged with a TypeCode that is not strictly equal to this one gets BAD_TYPECODE.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = ServerInterceptorFactoryHelper._orb().create_interface_tc(ServerInterceptorFactoryHelper.id(), "ServerInterceptorFactory");
        }
        return _type;
    }

    public static String id() {
        return "IDL:IT_WebIOP/ServerInterceptorFactory:1.0";
    }

    public static ServerInterceptorFactory read(org.omg.CORBA.portable.InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ServerInterceptorFactory obj) {
        throw new MARSHAL();
    }

    public static ServerInterceptorFactory narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        // A null reference yields null; an object that does not implement the interface raises
        // BAD_PARAM.
        if (o == null) {
            return null;
        }
        if (o instanceof ServerInterceptorFactory) {
            return (ServerInterceptorFactory)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
