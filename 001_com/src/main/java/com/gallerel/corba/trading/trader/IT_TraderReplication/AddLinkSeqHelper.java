/*
 * Converts an array of AddLinkInfo structs to and from a count followed by each element, and gives
 * that sequence an aliased TypeCode. write and read agree on this layout. Each element goes
 * through AddLinkInfoHelper, so the element format is defined in one place.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddLinkSeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() looks through aliases, so an Any typed as the plain unbounded sequence of
        // AddLinkInfo is accepted along with one typed AddLinkSeq.
        if(!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.type();
            // A bound of 0 makes the sequence unbounded; the alias then gives it the AddLinkSeq
            // name and repository ID.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/AddLinkSeq:1.0", "AddLinkSeq", _tc_td_0);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[] _s)
    {
        // The length prefix comes first. A null array throws NullPointerException here, and an
        // empty array writes only a count of 0.
        _out.write_ulong(_s.length);
        for(int _i_seq0 = 0; _i_seq0 < _s.length; _i_seq0++)
        {
            com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.write(_out, _s[_i_seq0]);
        }
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[] _s)
    {
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[] read(org.omg.CORBA.portable.InputStream _in)
    {
        // The count read here sets the array size. An array of 2 is written as ulong 2 followed by
        // two structs, and comes back as a length-2 array.
        int _l_seq0 = _in.read_ulong();
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[] _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo[_l_seq0];
        try
        {
            org.omg.CORBA.TypeCode _seq0_content_type = type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
            {
                _s[_i_seq0] = com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.read(_in);
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _badKind_ex) { } // can't happen
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddLinkSeq:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
