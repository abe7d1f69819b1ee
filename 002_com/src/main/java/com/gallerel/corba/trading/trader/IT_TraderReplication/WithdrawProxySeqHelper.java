/*
 * Marshals arrays of WithdrawProxyInfo as an IDL sequence. write sends the element count as an
 * unsigned long and then each struct through WithdrawProxyInfoHelper, and read reverses this.
 * type() caches an alias TypeCode over an unbounded sequence of the struct type, and insert,
 * extract and the holder use it.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawProxySeqHelper {
    private static TypeCode _type;

    public WithdrawProxySeqHelper() { }

    public static void insert(org.omg.CORBA.Any any, WithdrawProxyInfo[] info) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        write(_out, info);
    }

    public static WithdrawProxyInfo[] extract(org.omg.CORBA.Any any) {
        // equivalent ignores alias wrappers and names, so an Any holding a bare sequence of the
        // same struct type is accepted too.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _inp = any.create_input_stream();
        return read(_inp);
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = WithdrawProxyInfoHelper.type();
            // A bound of 0 means the sequence is unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0", "WithdrawProxySeq", _tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init( );
    }

    public static String id() {
        return "IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0";
    }

    public static WithdrawProxyInfo[] read(InputStream _inp) {
        int _l_seq0 = _inp.read_ulong();
        // The count is unsigned on the wire, so any value above 2147483647 turns negative in a
        // Java int and is refused. For example, 0x80000000 reads as -2147483648, and the message
        // shows 2147483648 by masking it back to its unsigned value.
        if (_l_seq0 < 0) {
            throw new org.omg.CORBA.MARSHAL("Sequence length out of range: " + (_l_seq0 & 0xFFFFFFFFL));
        }
        // Elements are gathered in a list and then copied into an array of exactly the list's
        // size.
        java.util.ArrayList _list0 = new java.util.ArrayList();
        
        try {
            // content_type() may throw BadKind; on failure the array is returned unfilled
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0) {
                _list0.add(WithdrawProxyInfoHelper.read(_inp));
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            return new WithdrawProxyInfo[_l_seq0];
        }
        WithdrawProxyInfo[] _seq0 = new WithdrawProxyInfo[_list0.size()];
        _list0.toArray(_seq0);
        return _seq0;
    }

    public static void write(OutputStream _out, WithdrawProxyInfo[] _l_seq0) {
        // The length goes first. An array of two entries is written as 2 followed by two id
        // strings, which read consumes in the same order.
        _out.write_ulong(_l_seq0.length);
        for (int _i_seq0 = 0; _i_seq0 < _l_seq0.length; ++_i_seq0) {
            WithdrawProxyInfoHelper.write(_out, _l_seq0[_i_seq0]);
        }
    }
}
