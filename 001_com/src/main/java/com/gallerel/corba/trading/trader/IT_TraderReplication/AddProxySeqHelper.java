/*
 * Converts an array of AddProxyInfo structs to and from a count followed by each element, and
 * gives the sequence an aliased TypeCode. Elements go through AddProxyInfoHelper, so only the
 * length prefix and the loop are handled here.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AddProxySeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() strips the alias, so an Any typed as the bare unbounded sequence of
        // AddProxyInfo is accepted as well as one typed AddProxySeq.
        if(!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.type();
            // A bound of 0 gives an unbounded sequence, and the alias names it AddProxySeq under
            // its repository ID.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/AddProxySeq:1.0", "AddProxySeq", _tc_td_0);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[] _s)
    {
        // The count goes first. A null array throws NullPointerException here, and an empty array
        // writes a lone 0.
        _out.write_ulong(_s.length);
        for(int _i_seq0 = 0; _i_seq0 < _s.length; _i_seq0++)
        {
            com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.write(_out, _s[_i_seq0]);
        }
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[] _s)
    {
        any.type(type());
        write(any.create_output_stream(), _s);
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[] read(org.omg.CORBA.portable.InputStream _in)
    {
        // The count read here sizes the array. Writing one element gives ulong 1 then one struct,
        // which reads back as a length-1 array.
        int _l_seq0 = _in.read_ulong();
        com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[] _s = new com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo[_l_seq0];
        try
        {
            org.omg.CORBA.TypeCode _seq0_content_type = type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
            {
                _s[_i_seq0] = com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.read(_in);
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _badKind_ex) { } // can't happen
        return _s;
    }

    public static java.lang.String id()
    {
        return  "IDL:iona.com/IT_TraderReplication/AddProxySeq:1.0";
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

}
