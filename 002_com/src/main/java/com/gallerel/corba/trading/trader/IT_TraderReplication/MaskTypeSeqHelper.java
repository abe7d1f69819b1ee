/*
 * Streams arrays of MaskTypeInfo as a length-prefixed sequence and wraps them in Any values. On
 * the wire there is an unsigned 32-bit count, then each element as MaskTypeInfoHelper writes it.
 * type() describes this as an alias of an unbounded sequence of the MaskTypeInfo struct TypeCode
 * and caches it after the first call.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MaskTypeSeqHelper
{
    private static TypeCode _type;
    public MaskTypeSeqHelper()
    {
    }

    public static void insert(Any any, MaskTypeInfo masktypeinfos[])
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeSeqHelper.write(outputstream, masktypeinfos);
    }

    public static MaskTypeInfo[] extract(Any any)
    {
        // equivalent() looks through aliases, so an Any typed as the bare sequence of MaskTypeInfo
        // is also accepted, unlike MaskTypeInfoHelper.extract, which uses equal().
        if(!any.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream inputstream = any.create_input_stream();
            return com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeSeqHelper.read(inputstream);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.type();
            // Bound 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeSeqHelper.id(), "MaskTypeSeq", sequenceType);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/MaskTypeSeq:1.0";
    }

    public static MaskTypeInfo[] read(InputStream inputstream)
    {
        // read_ulong yields a Java int, so a count above Integer.MAX_VALUE comes back negative and
        // the allocation throws NegativeArraySizeException; a count of 0 gives an empty array.
        int length = inputstream.read_ulong();
        MaskTypeInfo masktypeinfos[] = new MaskTypeInfo[length];
        try
        {
            type().content_type();
            // Elements are decoded back to back, each consuming one timestamp and one string from
            // the stream.
            for(int i = 0; i < length; i++)
                masktypeinfos[i] = MaskTypeInfoHelper.read(inputstream);
        }
        catch (BadKind badkind) { }

        return masktypeinfos;
    }

    public static void write(OutputStream outputstream, MaskTypeInfo masktypeinfos[])
    {
        // A null array throws NullPointerException here, and null elements fail inside
        // MaskTypeInfoHelper.write. Example: two elements write the count 2, then two timestamp
        // and name pairs.
        outputstream.write_ulong(masktypeinfos.length);
        for(int i = 0; i < masktypeinfos.length; i++)
            MaskTypeInfoHelper.write(outputstream, masktypeinfos[i]);

    }
}
