package com.gallerel.messaging.IT_JMS.MessagesPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for data, a sequence of octets held as a byte array.
 */
public class dataHelper {

    /**
     * Built on the first call to type() and cached from then on.
     */
    private static TypeCode _type = null;

    public static void insert(Any a, byte[] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static byte[] extract(Any a) {
        // Uses equivalent, so an Any whose typecode is an alias of an octet sequence still
        // extracts.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode result = _orb().get_primitive_tc(TCKind.tk_octet);
            // A bound of 0 makes the sequence unbounded.
            result = _orb().create_sequence_tc(0, result);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_JMS/Messages/data:1.0";
    }

    public static byte[] read(InputStream in) {
        // The ulong arrives as a Java int, so a length above 2^31-1 reads as negative and is
        // rejected. The message restores the unsigned value, e.g. -1 shows as 4294967295.
        int len = in.read_ulong();
        if (len < 0)
            throw new MARSHAL("Invalid sequence length: " + (len & 0xFFFFFFFFL), 0, CompletionStatus.COMPLETED_NO);
        byte[] result = new byte[len];
        in.read_octet_array(result, 0, len);
        return result;
    }

    public static void write(OutputStream out, byte[] that) {
        // The length goes first and the bytes follow, the order read expects.
        out.write_ulong(that.length);
        out.write_octet_array(that, 0, that.length);
    }

}
