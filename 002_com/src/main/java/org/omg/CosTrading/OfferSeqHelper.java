/*
 * Marshals an Offer array as the OfferSeq type, an unbounded CORBA sequence: a ulong count, then
 * each Offer through OfferHelper. The TypeCode is an alias named OfferSeq over a sequence of
 * Offer, built once and cached. extract validates the TypeCode and reads through read.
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

public class OfferSeqHelper {
    private static TypeCode _type;

    public static void insert(Any any, Offer[] value) {
        any.type(OfferSeqHelper.type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static Offer[] extract(Any any) {
        // equivalent ignores aliases, so a plain sequence-of-Offer TypeCode also passes.
        if (any.type().equivalent(OfferSeqHelper.type()) == false) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = OfferHelper.type();
            // Bound 0 marks the sequence as unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/OfferSeq:1.0", "OfferSeq", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/OfferSeq:1.0";
    }

    public static Offer[] read(InputStream _stream) {
        Offer value[] = null;

        int _l_seq0;
        _l_seq0 = _stream.read_ulong();
        // Runs before allocation. A count of 4294967295 reads as -1 and is refused, and the
        // message shows it unsigned through the mask. With 40 bytes available, a count of 50 is
        // refused too.
        if (_l_seq0 < 0 || _l_seq0 > remaining(_stream)) {
            throw new MARSHAL("Sequence length too large: " + (_l_seq0 & 0xFFFFFFFFL));
        }
        value = new Offer[_l_seq0];
        // Should content_type throw BadKind, the loop never runs and an array of nulls of the
        // declared length is returned.
        try {
            // result unused; the call may throw BadKind
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                value[_i_seq0] = OfferHelper.read(_stream);
            }
        } catch (BadKind ex) {
        }
        return value;
    }

    /**
     * When available() gives 0 or throws IOException, the size is unknown and Integer.MAX_VALUE
     * lets any non-negative count through.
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
     * value must not be null; an empty array writes only the count 0.
     */
    public static void write(OutputStream _stream, Offer[] value) {

        _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            OfferHelper.write(_stream, value[_i_seq0]);
        }
    }
}
