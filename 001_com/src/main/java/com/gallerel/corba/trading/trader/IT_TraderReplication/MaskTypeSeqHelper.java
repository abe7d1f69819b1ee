package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.ORB;

public class MaskTypeSeqHelper
{
    /**
     * Built on first use by type() and reused afterwards; the null check and assignment are not
     * synchronized, so two threads may each build an equivalent TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type;

    /**
     * This method returns the singleton ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
                    // ORB.init() with no arguments returns the process-wide singleton ORB, so
                    // repeated calls here do not create new ORBs.
                    org.omg.CORBA.ORB _orb = (org.omg.CORBA.ORB)ORB.init();

            return _orb;
    }

    public MaskTypeSeqHelper()
    {
    }

    /**
     * This method extracts a org.omg.CORBA.Any and returns a de-marshalled representation
     * @return an MaskTypeInfo[]
     * @param any A CORBA Any containing the TypeCode describing the IDL type and the encoded data that comprises the value marshalled in the Any
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo[] extract(final org.omg.CORBA.Any any)
    {
        // Uses equivalent() rather than equal(), so an Any whose TypeCode differs only in alias or
        // name details is still accepted.
        if (!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }

        // The Any's contents are decoded with the same read() used for plain streams, so the
        // layout must match write().
        return read(any.create_input_stream());
    }

    /**
     * This method returns a string formatted in the form of a CORBA RepositoryId.
     * @return a <code>String</code> value
     */
    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/MaskTypeSeq:1.0";
    }

    /**
     * This method inserts a MaskTypeInfo[] into an ORB Any.
     * @param any The destination Any to receive the MaskTypeInfo[] value
     * @param value A MaskTypeInfo[] to be stored in the ORB Any
     */
    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo[] value)
    {
        // The TypeCode must be set before the stream is created so the Any records the type of the
        // data written into it.
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
                write(_stream, value);
    }

    /**
     * This method provides the de-marshalling processes.
     * @param _stream The stream to read from.
     * @return a <code>MaskTypeInfo[]</code> value
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo[] read(org.omg.CORBA.portable.InputStream _stream)
    {
                // The element count comes off the wire as an unsigned long; a count above
                // Integer.MAX_VALUE reads as negative and makes the array allocation throw
                // NegativeArraySizeException.
                int _l_seq0 = _stream.read_ulong();
        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo value[] = new com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo[_l_seq0];
        try
        {
                        // Only the BadKind catch below depends on this call; its result is
                        // discarded.
                        type().content_type();
                        for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
        {
                                value[_i_seq0] = com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.read(_stream);
        }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind bk) {}

                return value;
    }

    /**
     * This method returns the Typecode describing the IDL alias MaskTypeSeq.
     * @return a <code>TypeCode</code> value providing a description of the IDL alias MaskTypeSeq
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            // A sequence of:
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.type();
            // A bound of 0 makes this an unbounded sequence.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            // Alias the sequence as MaskTypeSeq.

                        _type = _orb().create_alias_tc(
                                com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeSeqHelper.id(),
                                "MaskTypeSeq",
                                _tc_td_0);
        }

        return _type;
    }

    /**
     * This method provides the marshalling processes.
     * @param _stream The stream to write to.
     * @param value The MaskTypeInfo[] value being inserted into the stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo value[])
    {
                // Length is written first so read() can size the array before reading elements; a
                // null array throws NullPointerException here.
                _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length ; _i_seq0++)
                        com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.write(_stream, value[_i_seq0]);
        }

}
