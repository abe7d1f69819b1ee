/*
 * Provides the TypeCode, Any conversion and narrowing for ServiceManager references. type()
 * creates an interface TypeCode from the repository id on first use and caches it for the holder
 * and the Any methods. read and write raise MARSHAL unconditionally, so insert and extract end in
 * that exception once their type step is done.
 */
package com.gallerel.protocol.IT_ServiceManager;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceManagerHelper
{
    public static void insert(Any a, ServiceManager val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static ServiceManager extract(Any a) {
        // Strict equality is required, so an Any tagged with an alias of this interface gets
        // BAD_TYPECODE before read is reached.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = ServiceManagerHelper._orb().create_interface_tc(ServiceManagerHelper.id(), "ServiceManager");
        }
        return _type;
    }

    public static String id() {
        return "IDL:iona.com/IT_ServiceManager/ServiceManager:1.0";
    }

    public static ServiceManager read(InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, ServiceManager obj) {
        throw new MARSHAL();
    }

    public static ServiceManager narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        // Null passes through as null; only a local instanceof check decides, and anything else
        // raises BAD_PARAM.
        if (o == null) {
            return null;
        }
        if (o instanceof ServiceManager) {
            return (ServiceManager)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
