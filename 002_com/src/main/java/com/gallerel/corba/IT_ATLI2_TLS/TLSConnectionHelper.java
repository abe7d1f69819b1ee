/*
 * Adapts TLSConnection to generic CORBA Any, TypeCode and Object handling. type() builds and
 * caches the interface TypeCode that insert and extract use to tag or check an Any, and narrow
 * converts a plain object reference by a local type test.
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

public class TLSConnectionHelper {
    /**
     * Null until the first type() call; every later call reuses it.
     */
    private static TypeCode _type;

    public static void insert(Any any, TLSConnection val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static TLSConnection extract(Any any) {
        // A mismatched or empty Any fails here with BAD_TYPECODE.
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TLSConnection");
        }

        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ATLI2_TLS/TLSConnection:1.0";
    }

    public static TLSConnection read(InputStream is) {
        throw new MARSHAL();
    }

    public static void write(OutputStream os, TLSConnection val) {
        throw new MARSHAL();
    }

    public static TLSConnection narrow(org.omg.CORBA.Object val) throws BAD_PARAM {
        // Null passes through unchanged; any other object not implementing TLSConnection raises
        // BAD_PARAM.
        if (val == null || val instanceof TLSConnection) {
            return (TLSConnection) val;
        }
        
        throw new BAD_PARAM();
    }
}
