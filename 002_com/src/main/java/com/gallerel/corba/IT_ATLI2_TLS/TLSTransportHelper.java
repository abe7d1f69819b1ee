/*
 * Lets TLSTransport references move through CORBA Any values and be narrowed from plain object
 * references. All Any handling keys on the TypeCode that type() builds from id() and the name
 * "TLSTransport" and then caches.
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

public class TLSTransportHelper {
    /**
     * Starts null; the first type() call stores the TypeCode here.
     */
    private static TypeCode _type;

    public static void insert(Any any, TLSTransport val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static TLSTransport extract(Any any) {
        // Only an Any whose TypeCode equals this interface's is read; any other throws
        // BAD_TYPECODE.
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TLSTransport");
        }

        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ATLI2_TLS/TLSTransport:1.0";
    }

    public static TLSTransport read(InputStream is) {
        throw new MARSHAL();
    }

    public static void write(OutputStream os, TLSTransport val) {
        throw new MARSHAL();
    }

    public static TLSTransport narrow(org.omg.CORBA.Object val) throws BAD_PARAM {
        // Passes null through and casts local TLSTransport implementations; other objects give
        // BAD_PARAM.
        if (val == null || val instanceof TLSTransport) {
            return (TLSTransport) val;
        }
        
        throw new BAD_PARAM();
    }
}
