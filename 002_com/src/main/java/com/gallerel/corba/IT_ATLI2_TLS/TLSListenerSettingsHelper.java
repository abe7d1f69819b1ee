/*
 * Bridges TLSListenerSettings and CORBA's generic Any and Object types. type() creates an
 * object-reference TypeCode from the repository id and the name "TLSListenerSettings" once, then
 * hands the cached copy to insert, extract and TLSListenerSettingsHolder.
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

public class TLSListenerSettingsHelper {
    private static TypeCode _type;

    public static void insert(Any any, TLSListenerSettings val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static TLSListenerSettings extract(Any any) {
        // TypeCode.equal compares the Any's type with the cached one; a differing type, including
        // an empty Any's, gives BAD_TYPECODE.
        if (any.type().equal(type())) {
            return read(any.create_input_stream());
        }
        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "TLSListenerSettings");
        }

        return _type;
    }

    public static ORB _orb() {
        // ORB.init() without arguments yields the singleton ORB, which is enough for creating
        // TypeCodes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ATLI2_TLS/TLSListenerSettings:1.0";
    }

    public static TLSListenerSettings read(InputStream is) {
        throw new MARSHAL();
    }

    public static void write(OutputStream os, TLSListenerSettings val) {
        throw new MARSHAL();
    }

    public static TLSListenerSettings narrow(org.omg.CORBA.Object val) throws BAD_PARAM {
        if (val == null || val instanceof TLSListenerSettings) {
            return (TLSListenerSettings) val;
        }
        
        throw new BAD_PARAM();
    }
}
