/*
 * Marshals the three-octet reserved field of a GIOP 1.1 request header, a fixed-size octet array,
 * to and from CORBA streams and Any values. type() caches a TypeCode for an array of three octets.
 * insert sets that code on the Any before writing, and extract compares it with equal before
 * reading.
 */
package org.omg.GIOP.RequestHeader_1_1Package;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class reservedHelper {
    private static TypeCode _type;

    public static void insert(Any any, byte[] value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static byte[] extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode octetType = _orb().get_primitive_tc(TCKind.tk_octet);
            _type = _orb().create_array_tc(3, octetType);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/GIOP/RequestHeader_1_1/reserved:1.0";
    }

    public static byte[] read(InputStream is) {
        // Fixed arrays carry no length on the wire, so read always takes exactly three octets.
        byte[] array = new byte[3];
        is.read_octet_array(array, 0, 3);
        return array;
    }

    public static void write(OutputStream os, byte[] array) {
        // Writes array.length octets with no count in front. read takes back exactly three, so the
        // stream stays aligned only when a three-byte array is passed in.
        os.write_octet_array(array, 0, array.length);
    }
}
