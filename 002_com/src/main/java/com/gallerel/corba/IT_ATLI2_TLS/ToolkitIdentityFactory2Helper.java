/*
 * Moves ToolkitIdentityFactory2 references in and out of CORBA Any values and narrows plain object
 * references to it. type() supplies a cached interface TypeCode made from the repository id and
 * name; insert stamps it on an Any and extract demands it.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ToolkitIdentityFactory2Helper {
    /**
     * Null until type() first runs; each later call returns this same TypeCode.
     */
    private static TypeCode _type;

    public static void insert(Any any, ToolkitIdentityFactory2 val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static ToolkitIdentityFactory2 extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "ToolkitIdentityFactory2");
        }

        return _type;
    }

    public static ORB _orb() {
        // Uses the argument-less ORB.init() singleton, which suffices for TypeCode creation.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityFactory2:1.0";
    }

    public static ToolkitIdentityFactory2 read(InputStream is) {
        throw new MARSHAL();
    }

    public static void write(OutputStream os, ToolkitIdentityFactory2 val) {
        throw new MARSHAL();
    }

    public static ToolkitIdentityFactory2 narrow(org.omg.CORBA.Object val) throws BAD_PARAM {
        // Null maps to null; objects that do not implement ToolkitIdentityFactory2 locally cause
        // BAD_PARAM.
        if (val == null || val instanceof ToolkitIdentityFactory2) {
            return (ToolkitIdentityFactory2) val;
        }

        throw new BAD_PARAM();
    }
}
