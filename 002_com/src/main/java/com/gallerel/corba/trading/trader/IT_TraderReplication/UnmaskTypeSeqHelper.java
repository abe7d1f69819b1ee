/*
 * Marshals UnmaskTypeInfo arrays as an unbounded sequence: a count, then each struct as written by
 * UnmaskTypeInfoHelper. type wraps the sequence TypeCode in a named alias, so insert tags the Any
 * with that alias.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnmaskTypeSeqHelper
{
    public UnmaskTypeSeqHelper()
    {
    }

    public static void insert(Any any, UnmaskTypeInfo info[])
    {
        any.type(type());
        OutputStream output = any.create_output_stream();
        write(output, info);
    }

    public static UnmaskTypeInfo[] extract(Any any)
    {
        // equivalent looks through aliases, so an Any typed with the bare sequence TypeCode is
        // accepted as well.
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
            member_tc = UnmaskTypeInfoHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode seq_tc = _orb().create_sequence_tc(0, member_tc);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/UnmaskTypeSeq:1.0", "UnmaskTypeSeq", seq_tc);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/UnmaskTypeSeq:1.0";
    }

    public static UnmaskTypeInfo[] read(InputStream input)
    {
        UnmaskTypeInfo info[] = null;
        int _len0 = 0;
        // The unsigned 32-bit count is stored in a signed int. For example, a count of 3 allocates
        // three slots, and the loop then reads three timestamp-name pairs.
        _len0 = input.read_ulong();
        info = new UnmaskTypeInfo[_len0];
        try
        {
            // content_type is called only for its exception: if BadKind is thrown, the element
            // loop is skipped, every slot stays null, and the array is still returned.
            type().content_type();
            for(int _o0 = 0; _o0 < info.length; _o0++)
                info[_o0] = UnmaskTypeInfoHelper.read(input);

        }
        catch(BadKind _exh1) { }
        return info;
    }

    public static void write(OutputStream output, UnmaskTypeInfo info[])
    {
        // info must be non-null. Its length goes first so read can size the array; for example,
        // two entries are written as count 2 followed by two timestamp-name pairs.
        output.write_ulong(info.length);
        for(int _i0 = 0; _i0 < info.length; _i0++)
            UnmaskTypeInfoHelper.write(output, info[_i0]);

    }

    private static TypeCode _type = null;
}
