/*
 * Reads and writes OID values, an alias for an unbounded octet sequence, as a length-prefixed byte
 * array on CDR streams and inside Any values. read sizes its buffer from the bytes actually
 * consumed rather than from the length prefix alone.
 */
package org.omg.CSI;

import java.util.Arrays;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OIDHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, byte[] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static byte[] extract(Any a) {
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode result = _orb().get_primitive_tc(TCKind.tk_octet);
            result = _orb().create_sequence_tc(0, result);
            result = _orb().create_alias_tc("IDL:omg.org/CSI/OID:1.0", "OID", result);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/OID:1.0";
    }

    public static byte[] read(InputStream in) {
        int len = in.read_ulong();
        // The unsigned length is held in an int, so prefixes of 2^31 or more turn negative. The
        // mask prints the original count, for example 2147483648.
        if (len < 0)
            throw new MARSHAL("Invalid sequence length: " + (len & 0xFFFFFFFFL), 0, CompletionStatus.COMPLETED_NO);
        // The buffer starts at no more than 8192 bytes and doubles up to len. For len 20000 the
        // reads are 8192, then 8192 with the buffer at 16384, then 3616 with it at 20000. A len of
        // 0 skips the loop and returns an empty array.
        byte[] result = new byte[Math.min(len, 8192)];
        int off = 0;
        while (off < len) {
            if (off == result.length)
                result = Arrays.copyOf(result, (int) Math.min((long) len, result.length * 2L));
            int n = result.length - off;
            in.read_octet_array(result, off, n);
            off += n;
        }
        return result;
    }

    public static void write(OutputStream out, byte[] that) {
        out.write_ulong(that.length);
        out.write_octet_array(that, 0, that.length);
    }

}
