/*
 * Marshals a GIOP 1.1 request-header object key, an unbounded octet sequence, to and from CORBA
 * streams and Any values. type() builds the TypeCode once and caches it in a static field that
 * insert, extract and object_keyHolder all share. insert tags the Any with that code before
 * writing, and extract checks the tag before reading.
 */
package org.omg.GIOP.RequestHeader_1_1Package;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class object_keyHelper {
    private static TypeCode _type;

    public static void insert(Any any, byte[] value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static byte[] extract(Any any) {
        // Uses equal, so the Any must carry exactly this sequence TypeCode.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode octetType = _orb().get_primitive_tc(TCKind.tk_octet);
            _type = _orb().create_sequence_tc(0, octetType);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/GIOP/RequestHeader_1_1/object_key:1.0";
    }

    public static byte[] read(InputStream is) {
        // The wire form is a ulong count and then that many octets, so {7, 8} goes out as count 2,
        // then 7, then 8. A count above 2147483647 reads as a negative int, and the array
        // allocation then throws NegativeArraySizeException.
        int length = is.read_ulong();
        byte[] buffer = new byte[length];
        is.read_octet_array(buffer, 0, length);
        return buffer;
    }

    public static void write(OutputStream os, byte[] buffer) {
        os.write_ulong(buffer.length);
        os.write_octet_array(buffer, 0, buffer.length);
    }
}
