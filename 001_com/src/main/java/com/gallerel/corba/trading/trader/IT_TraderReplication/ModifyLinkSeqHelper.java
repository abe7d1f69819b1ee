package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.ORB;

/**
 * Helper for ModifyLinkSeq, an alias for an unbounded sequence of ModifyLinkInfo.
 */
public class ModifyLinkSeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /**
     * This method returns the singleton ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
                    org.omg.CORBA.ORB _orb = (org.omg.CORBA.ORB)ORB.init();

            return _orb;
    }

    public ModifyLinkSeqHelper()
    {
    }

    /**
     * This method extracts a org.omg.CORBA.Any and returns a de-marshalled representation
     * @return an ModifyLinkInfo[]
     * @param any A CORBA Any containing the TypeCode describing the IDL type and the encoded data that comprises the value marshalled in the Any
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[] extract(final org.omg.CORBA.Any any)
    {
        // Uses equivalent(), so alias differences are tolerated, unlike the equal() check for a
        // single element.
        if (!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }

        return read(any.create_input_stream());
    }

    /**
     * This method returns a string formatted in the form of a CORBA RepositoryId.
     * @return a <code>String</code> value
     */
    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/ModifyLinkSeq:1.0";
    }

    /**
     * This method inserts a ModifyLinkInfo[] into an ORB Any.
     * @param any The destination Any to receive the ModifyLinkInfo[] value
     * @param value A ModifyLinkInfo[] to be stored in the ORB Any
     */
    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[] value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
                write(_stream, value);
    }

    /**
     * This method provides the de-marshalling processes.
     * @param _stream The stream to read from.
     * @return a <code>ModifyLinkInfo[]</code> value
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[] read(org.omg.CORBA.portable.InputStream _stream)
    {
                // The count is read as unsigned; values above Integer.MAX_VALUE read as negative,
                // and the array allocation then fails.
                int _l_seq0 = _stream.read_ulong();
        com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value[] = new com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo[_l_seq0];
        try
        {
                        // Only the BadKind catch depends on this call; its result is discarded.
                        type().content_type();
                        for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
        {
                                value[_i_seq0] = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.read(_stream);
        }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind bk) {}

                return value;
    }

    /**
     * This method returns the Typecode describing the IDL alias ModifyLinkSeq.
     * @return a <code>TypeCode</code> value providing a description of the IDL alias ModifyLinkSeq
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // A sequence of:
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.type();
            // Bound 0 makes this an unbounded sequence.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            // Alias the sequence as ModifyLinkSeq.

                        _type = _orb().create_alias_tc(
                                com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkSeqHelper.id(),
                                "ModifyLinkSeq",
                                _tc_td_0);
        }

        return _type;
    }

    /**
     * This method provides the marshalling processes.
     * @param _stream The stream to write to.
     * @param value The ModifyLinkInfo[] value being inserted into the stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo value[])
    {
                // A null array throws NullPointerException; an empty array writes only a zero
                // count.
                _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length ; _i_seq0++)
                        com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.write(_stream, value[_i_seq0]);
        }

}
