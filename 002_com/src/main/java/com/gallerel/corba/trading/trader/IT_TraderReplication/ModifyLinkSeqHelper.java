/*
 * Streams ModifyLinkInfo arrays as a CORBA sequence: an unsigned 32-bit count, then each record as
 * ModifyLinkInfoHelper writes it. insert and extract carry the same encoding inside an Any, and
 * type() caches an alias TypeCode over an unbounded sequence of the ModifyLinkInfo struct.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ModifyLinkSeqHelper
{
    private static TypeCode _type;
    public ModifyLinkSeqHelper()
    {
    }

    public static void insert(Any any, ModifyLinkInfo modifylinkinfos[])
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.write(outputstream, modifylinkinfos);
    }

    public static ModifyLinkInfo[] extract(Any any)
    {
        // equivalent() ignores alias wrapping, so an Any typed as the plain sequence is accepted
        // too.
        if(!any.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream inputstream = any.create_input_stream();
            return com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.read(inputstream);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.type();
            // Bound 0 marks the sequence as unbounded.
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.id(), "ModifyLinkSeq", sequenceType);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/ModifyLinkSeq:1.0";
    }

    public static ModifyLinkInfo[] read(InputStream inputstream)
    {
        // The unsigned count arrives as a signed int, so a value above Integer.MAX_VALUE is
        // negative and the allocation throws NegativeArraySizeException. Example: a count of 3
        // reads three complete records in turn.
        int length = inputstream.read_ulong();
        ModifyLinkInfo modifylinkinfos[] = new ModifyLinkInfo[length];
        try
        {
            type().content_type();
            for(int i = 0; i < length; i++)
                modifylinkinfos[i] = ModifyLinkInfoHelper.read(inputstream);
        }
        catch (BadKind badkind) { }

        return modifylinkinfos;
    }

    public static void write(OutputStream outputstream, ModifyLinkInfo modifylinkinfos[])
    {
        // A null array fails with NullPointerException at length; an empty array writes only the
        // count 0.
        outputstream.write_ulong(modifylinkinfos.length);
        for(int i = 0; i < modifylinkinfos.length; i++)
            ModifyLinkInfoHelper.write(outputstream, modifylinkinfos[i]);

    }
}
