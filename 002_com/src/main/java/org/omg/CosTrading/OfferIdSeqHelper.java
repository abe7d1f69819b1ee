/*
 * Marshals the OfferIdSeq type, a String array, as an unbounded CORBA sequence: a ulong count
 * followed by each element through OfferIdHelper. The TypeCode is an alias named OfferIdSeq over a
 * sequence of OfferId; it is built once and cached. extract checks the TypeCode and then reads
 * through read.
 */
package org.omg.CosTrading;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OfferIdSeqHelper {
    private static TypeCode _type;

    public static void insert(Any any, String[] value) {
        any.type(OfferIdSeqHelper.type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static String[] extract(Any any) {
        // equivalent ignores aliases, so an Any typed as a plain sequence of OfferId is also
        // accepted.
        if (any.type().equivalent(OfferIdSeqHelper.type()) == false) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = OfferIdHelper.type();
            // A bound of 0 declares the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/OfferIdSeq:1.0", "OfferIdSeq", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/OfferIdSeq:1.0";
    }

    public static String[] read(InputStream _stream) {
        String value[] = null;

        int _l_seq0;
        _l_seq0 = _stream.read_ulong();
        // Checked before the array is allocated. A count of 4294967295 reads as -1 and is refused,
        // and the mask shows it unsigned in the message. With 40 bytes available, a count of 50 is
        // also refused.
        if (_l_seq0 < 0 || _l_seq0 > remaining(_stream)) {
            throw new MARSHAL("Sequence length too large: " + (_l_seq0 & 0xFFFFFFFFL));
        }
        value = new String[_l_seq0];
        // If content_type throws BadKind, the loop is skipped and an array of nulls of the
        // declared length is returned.
        try {
            // result unused; the call may throw BadKind
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                value[_i_seq0] = OfferIdHelper.read(_stream);
            }
        } catch (BadKind ex) {
        }
        return value;
    }

    /**
     * An available() of 0 or an IOException counts as unknown, and Integer.MAX_VALUE lets any
     * non-negative count pass the check.
     */
    private static int remaining(InputStream _stream) {
        try {
            int available = _stream.available();
            return available > 0 ? available : Integer.MAX_VALUE;
        } catch (IOException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * value must be non-null; an empty array writes only the count 0.
     */
    public static void write(OutputStream _stream, String[] value) {

        _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            OfferIdHelper.write(_stream, value[_i_seq0]);
        }
    }
}
