/*
 * Converts a byte array to and from the CORBA wire form of an unbounded octet sequence, and puts
 * it into or takes it out of an Any. insert and extract go through write and read. extract first
 * checks the Any's type code against the one that type() builds on first use and keeps in a static
 * field.
 */
package com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL type "request_id_stem"
 */

public class request_id_stemHelper {

    public static ORB _orb() {
        return ORB.init();
    }

    private static TypeCode _type;

    public static byte[] extract(Any any) {
        // Rejects an Any holding any other type, such as a string, before anything is read from
        // it.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_Trading/AttributeInfo/request_id_stem:1.0";
    }

    public static void insert(Any any, byte[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Read from a stream.
     */
    public static byte[] read(InputStream _stream) {
        // The wire form is a length prefix followed by that many octets, so {7, 8, 9} is length 3
        // and then three bytes; write produces the same layout.
        int length = _stream.read_ulong();
        byte[] value = new byte[length];
        _stream.read_octet_array(value, 0, length);
        return value;
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode elementTc = _orb().get_primitive_tc(TCKind.tk_octet);
            // Bound 0 marks the sequence as unbounded.
            TypeCode seqTc = _orb().create_sequence_tc(0, elementTc);
            _type = seqTc;
        }
        return _type;
    }

    /**
     * Write to a stream.
     */
    public static void write(OutputStream _stream, byte[] value) {
        _stream.write_ulong(value.length);
        _stream.write_octet_array(value, 0, value.length);
    }

}
