/*
 * Handles the TypeCode, Any conversion and narrowing for ServerFactoryManager references. Its
 * interface TypeCode is created from the repository id the first time type() runs and is then
 * reused by the holder and the Any methods. read and write throw MARSHAL unconditionally, so
 * insert and extract stop there after their type step.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ServerFactoryManagerHelper
{
    public static void insert(Any a, ServerFactoryManager val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static ServerFactoryManager extract(Any a) {
        // Only a strictly equal TypeCode passes; otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = ServerFactoryManagerHelper._orb().create_interface_tc(ServerFactoryManagerHelper.id(), "ServerFactoryManager");
        }
        return _type;
    }

    public static String id() {
        return "IDL:IT_WebIOP/ServerFactoryManager:1.0";
    }

    public static ServerFactoryManager read(org.omg.CORBA.portable.InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ServerFactoryManager obj) {
        throw new MARSHAL();
    }

    public static ServerFactoryManager narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        // Null comes back as null; an object that does not implement the interface raises
        // BAD_PARAM.
        if (o == null) {
            return null;
        }
        if (o instanceof ServerFactoryManager) {
            return (ServerFactoryManager)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
