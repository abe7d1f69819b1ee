/*
 * Marshals, unmarshals and narrows SecurityUpdate references, and supplies the interface's
 * TypeCode and repository id.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SecurityUpdateHelper {

    public SecurityUpdateHelper() {
    }

    /**
     * Sets the Any's TypeCode first, then writes the reference into the Any's output stream.
     */
    public static void insert(Any any, SecurityUpdate value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    /**
     * Rejects an Any whose TypeCode does not equal this interface's before reading the reference.
     */
    public static SecurityUpdate extract(Any any) {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    /**
     * Built on the first call through the singleton ORB and cached in _type for later calls.
     */
    public static TypeCode type() {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "SecurityUpdate");
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which only serves TypeCode and
        // Any work.
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/SecurityUpdate:1.0";
    }

    public static SecurityUpdate read(InputStream stream) {
        return narrow(stream.read_Object());
    }

    public static void write(OutputStream stream, SecurityUpdate value) {
        stream.write_Object(value);
    }

    /**
     * Narrows null to null and casts an existing SecurityUpdate. Any other object is asked _is_a
     * with the repository id; on true it is wrapped in a new _SecurityUpdateStub that shares its
     * delegate, and otherwise BAD_PARAM is thrown.
     */
    public static SecurityUpdate narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if(obj == null)
            return null;
        if(obj instanceof SecurityUpdate)
            return (SecurityUpdate)obj;
        if(obj._is_a(id())) {
            _SecurityUpdateStub stub = new _SecurityUpdateStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM();
    }

    private static TypeCode _type;
}
