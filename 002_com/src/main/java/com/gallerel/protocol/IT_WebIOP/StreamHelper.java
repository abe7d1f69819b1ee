/*
 * Gives the Stream interface, the base of InputStream and OutputStream, a cached interface
 * TypeCode, Any conversion and narrowing. The TypeCode comes from the repository id on the first
 * type() call. read and write throw MARSHAL unconditionally, so insert and extract end there.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class StreamHelper
{
    public static void insert(Any a, Stream val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static Stream extract(Any a) {
        // Strict TypeCode equality is required, so an Any typed as InputStream or OutputStream
        // does not match.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = StreamHelper._orb().create_interface_tc(StreamHelper.id(), "Stream");
        }
        return _type;
    }

    public static String id() {
        return "IDL:IT_WebIOP/Stream:1.0";
    }

    public static Stream read(org.omg.CORBA.portable.InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, Stream obj) {
        throw new MARSHAL();
    }

    public static Stream narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        if (o == null) {
            return null;
        }
        // Because InputStream and OutputStream extend Stream, either one narrows successfully
        // here.
        if (o instanceof Stream) {
            return (Stream)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
