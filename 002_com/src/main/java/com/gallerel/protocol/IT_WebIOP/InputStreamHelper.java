/*
 * Supplies the TypeCode, Any conversion and reference narrowing for this package's InputStream
 * interface. Its interface TypeCode is built from the repository id on the first type() call and
 * cached for the holder and the Any methods. read and write raise MARSHAL unconditionally. CORBA
 * stream parameters are written fully qualified because the simple name InputStream refers to the
 * package's own interface.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class InputStreamHelper
{
    public static void insert(Any a, InputStream val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static InputStream extract(Any a) {
        // An Any whose TypeCode is not strictly equal is rejected with BAD_TYPECODE before read
        // runs.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = InputStreamHelper._orb().create_interface_tc(InputStreamHelper.id(), "InputStream");
        }
        return _type;
    }

    public static String id() {
        return "IDL:IT_WebIOP/InputStream:1.0";
    }

    public static InputStream read(org.omg.CORBA.portable.InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, InputStream obj) {
        throw new MARSHAL();
    }

    public static InputStream narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        // Null returns null; other objects succeed only when they implement this package's
        // InputStream.
        if (o == null) {
            return null;
        }
        if (o instanceof InputStream) {
            return (InputStream)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
