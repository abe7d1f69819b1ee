/*
 * Moves Body values, held as byte arrays, into and out of Any containers, tagging them with a
 * native TypeCode built from a fixed repository id on the first type() call and then cached. read
 * and write raise MARSHAL unconditionally, so the Any round trip ends in that exception after the
 * type step.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class BodyHelper{
    public static void insert(Any a, byte [] that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static byte [] extract(Any a) {
        // An Any whose TypeCode is not equal to the native Body TypeCode is refused here, before
        // any reading is attempted.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_native_tc(id(), "Body");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_WebIOP/Body:1.0";
    }

    public static byte [] read(org.omg.CORBA.portable.InputStream in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, byte [] value) {
        throw new MARSHAL();
    }

}
