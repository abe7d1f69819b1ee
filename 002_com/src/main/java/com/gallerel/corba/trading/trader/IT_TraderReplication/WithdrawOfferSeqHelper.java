/*
 * Marshals WithdrawOfferInfo arrays as an unbounded sequence: a count, then one string per entry
 * as written by WithdrawOfferInfoHelper. type wraps the sequence TypeCode in a named alias, which
 * insert places on the Any and extract compares against.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawOfferSeqHelper
{
    public WithdrawOfferSeqHelper()
    {
    }

    public static void insert(Any any, WithdrawOfferInfo info[])
    {
        any.type(type());
        OutputStream output = any.create_output_stream();
        write(output, info);
    }

    public static WithdrawOfferInfo[] extract(Any any)
    {
        // equivalent looks through aliases, so an Any typed with the plain sequence TypeCode still
        // passes this check.
        if(!any.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream input = any.create_input_stream();
            return read(input);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode member_tc = null;
            member_tc = WithdrawOfferInfoHelper.type();
            // Bound 0 means unbounded, and the element TypeCode is the cached struct from
            // WithdrawOfferInfoHelper.
            TypeCode seq_tc = _orb().create_sequence_tc(0, member_tc);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/WithdrawOfferSeq:1.0", "WithdrawOfferSeq", seq_tc);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/WithdrawOfferSeq:1.0";
    }

    public static WithdrawOfferInfo[] read(InputStream input)
    {
        WithdrawOfferInfo info[] = null;
        int _len0 = 0;
        // The unsigned count is held in a signed int. For example, a count of 2 allocates two
        // slots, and the loop then reads two strings.
        _len0 = input.read_ulong();
        info = new WithdrawOfferInfo[_len0];
        try
        {
            // Called only for its exception: if BadKind is thrown, the loop is skipped and the
            // array is returned with every slot null.
            type().content_type();
            for(int _o0 = 0; _o0 < info.length; _o0++)
                info[_o0] = WithdrawOfferInfoHelper.read(input);

        }
        catch(BadKind _exh1) { }
        return info;
    }

    public static void write(OutputStream output, WithdrawOfferInfo info[])
    {
        // info must be non-null. The length is written first so read can size its array; for
        // example, one entry is written as count 1 followed by one id string.
        output.write_ulong(info.length);
        for(int _i0 = 0; _i0 < info.length; _i0++)
            WithdrawOfferInfoHelper.write(output, info[_i0]);

    }

    private static TypeCode _type = null;
}
