/*
 * Converts arrays of SynchronizationRecord to and from the CORBA wire and Any forms. write sends a
 * ulong element count followed by each record through SynchronizationRecordHelper, and read takes
 * them back in that same order. insert and extract wrap the same pair around an Any, with extract
 * checking the Any's TypeCode first. type() builds an alias TypeCode over an unbounded sequence of
 * the record type on first use and keeps it in the shared static _type.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public class SynchronizationRecordListHelper
{
    
    public static void insert(org.omg.CORBA.Any any, SynchronizationRecord[] s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static SynchronizationRecord[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() looks through alias layers, so an Any typed as the bare record sequence is
        // also accepted; anything else raises BAD_TYPECODE before the stream is touched.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // A bound of 0 marks the sequence as unbounded.
            org.omg.CORBA.TypeCode _seq_tc = _orb().create_sequence_tc(0, SynchronizationRecordHelper.type());
            _type = _orb().create_alias_tc("IDL:iona.com/IT_OTS_TransactionService/SynchronizationRecordList:1.0", "SynchronizationRecordList", _seq_tc);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument init returns the process-wide singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_TransactionService/SynchronizationRecordList:1.0";
    }

    public static SynchronizationRecord[] read(org.omg.CORBA.portable.InputStream _in)
    {
        // Example: a list of two records arrives as ulong 2 followed by two records; a count of 0
        // gives an empty array.
        int len_1 = _in.read_ulong();
        SynchronizationRecord _result[] = new SynchronizationRecord[len_1];
        try
        {
            type().content_type();
            for(int _i_2 = 0; _i_2 < len_1; _i_2++)
                _result[_i_2] = SynchronizationRecordHelper.read(_in);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _e)
        {
            ;
        }
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, SynchronizationRecord _s[])
    {
        _out.write_ulong(_s.length);
        for(int _i_3 = 0; _i_3 < _s.length; _i_3++)
            SynchronizationRecordHelper.write(_out, _s[_i_3]);

    }

    public SynchronizationRecordListHelper()
    {
    }
}
