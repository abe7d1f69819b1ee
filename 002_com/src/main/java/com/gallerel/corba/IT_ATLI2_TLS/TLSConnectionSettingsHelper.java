/*
 * Converts TLSConnectionSettings references to and from CORBA Any values and plain object
 * references. The TypeCode that type() builds from id() and the interface name is cached, stamped
 * on an Any by insert, checked by extract, and returned by TLSConnectionSettingsHolder.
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

public class TLSConnectionSettingsHelper {
    /**
     * Filled lazily on the first type() call and never cleared.
     */
    private static TypeCode _type;

    public static void insert(Any any, TLSConnectionSettings val) {
        // The Any's type is set before write receives its output stream.
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static TLSConnectionSettings extract(Any any) {
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TLSConnectionSettings");
        }

        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ATLI2_TLS/TLSConnectionSettings:1.0";
    }

    public static TLSConnectionSettings read(InputStream is) {
        throw new MARSHAL();
    }

    public static void write(OutputStream os, TLSConnectionSettings val) {
        throw new MARSHAL();
    }

    public static TLSConnectionSettings narrow(org.omg.CORBA.Object val) throws BAD_PARAM {
        // Only a local instanceof test; null is returned as null, and other objects cause
        // BAD_PARAM.
        if (val == null || val instanceof TLSConnectionSettings) {
            return (TLSConnectionSettings) val;
        }
        
        throw new BAD_PARAM();
    }
}
