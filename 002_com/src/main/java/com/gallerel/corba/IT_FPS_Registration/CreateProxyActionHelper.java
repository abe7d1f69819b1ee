/*
 * Converts CreateProxyAction values to and from CORBA streams and Any containers, and builds the
 * struct TypeCode that describes them. insert tags the Any with type() before writing. extract
 * compares the Any's TypeCode with type() before reading, so both paths rely on the same cached
 * TypeCode. read and write handle the fields in one fixed order, server_info then server_callback,
 * and hand each field to its own helper. That order is the wire layout, so both sides must keep
 * it.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateProxyActionHelper {

    /**
     * Cached struct TypeCode, null until the first type() call builds it; later calls return the
     * same object.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, CreateProxyAction action) {
        any.type(type());
        CreateProxyActionHelper.write(any.create_output_stream(), action);
    }

    /**
     * Extracts the CreateProxyAction from the passed Any
     *
     * @param any
     * @return The extracted CreateProxyAction
     */
    public static CreateProxyAction extract(Any any) {
        // An Any holding any other type is rejected before a single byte is read from it.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[2];
            TypeCode t0 = com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.type();
            members[0] = new StructMember("server_info", t0, null);

            TypeCode t1 = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.type();
            members[1] = new StructMember("server_callback", t1, null);
            // The member array order fixes the field order that the TypeCode describes, and it
            // matches the order used by read and write.
            _type = _orb().create_struct_tc(CreateProxyActionHelper.id(), "CreateProxyAction", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // The no-argument ORB.init() returns the process-wide singleton ORB, used here only as a
        // factory for TypeCodes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Registration/CreateProxyAction:1.0";
    }

    /**
     * Fills a fresh instance field by field; if the stream fails part way, the exception
     * propagates and no partial instance is returned.
     */
    public static CreateProxyAction read(InputStream is) {
        CreateProxyAction result = new CreateProxyAction();
        result.server_info = com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.read(is);
        result.server_callback = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read(is);
        return result;
    }

    /**
     * Write the body of the IDL struct to an output stream
     *
     * @param value The CreateProxyAction to be written
     */
    public static void write(OutputStream os, CreateProxyAction value) {
        // Both fields are read from value without checks, so a null value throws
        // NullPointerException before anything is written.
        com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.write(os, value.server_info);
        com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write(os, value.server_callback);
    }
}
